/*
 * Turns a byte array into text by decoding it as UTF-8, replacing malformed bytes.
 */
package app.base.app.cache.cache;

import java.nio.charset.StandardCharsets;

public class StringPool {
    public static String lookup(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
