/*
 * Builds a string from the whole byte array as UTF-8.
 */
package app.res.app.codec;

import java.nio.charset.StandardCharsets;

public class PackedStrings {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
