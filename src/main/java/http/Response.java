/*
 * Holds a status code and the raw body bytes; body() returns this same object, isSuccessful
 * accepts only 2xx codes, and string() decodes the bytes as UTF-8 on each call.
 */
package http;

import java.nio.charset.StandardCharsets;

/** A response: its status code and its body. */
public class Response {
    private final int code;
    private final byte[] body;

    Response(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public Response body() {
        return this;
    }

    public byte[] bytes() {
        return body;
    }

    public String string() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
