/*
 * Builds a string from the whole byte array, read as UTF-8.
 */
package app.text.codec.common.decoder;

import java.nio.charset.StandardCharsets;

public class StringDecoder {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
