/*
 * Runs an HTTP GET for a request on a new thread and hands the outcome to a callback. enqueue
 * starts the thread, which calls execute and then the callback; an IOException from the connection
 * goes to onFailure, and so does one thrown by onResponse, so a call can reach onFailure after
 * onResponse.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One call of a request; {@link #enqueue} runs it on a background thread. */
public class Call {
    private final Request request;

    Call(Request request) {
        this.request = request;
    }

    public void enqueue(final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    // If execute throws, onResponse is never called for this call.
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(Call.this, e);
                    return;
                }
                try {
                    callback.onResponse(Call.this, response);
                } catch (IOException e) {
                    callback.onFailure(Call.this, e);
                }
            }
        }).start();
    }

    private Response execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // Connecting and reading each give up after 10 seconds, and the resulting IOException
            // reaches onFailure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null; the body
            // is then empty and no exception is raised.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            return new Response(code, out.toByteArray());
        } finally {
            // The connection is released even when reading the body throws.
            connection.disconnect();
        }
    }
}
