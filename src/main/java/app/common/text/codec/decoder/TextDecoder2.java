/*
 * Turns a byte array into text by decoding it as UTF-8; ForegroundWatcher and RequestSigner take
 * texts from it.
 */
package app.common.text.codec.decoder;

import java.nio.charset.StandardCharsets;

public class TextDecoder2 {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
