/*
 * Reads the whole byte array as UTF-8; malformed bytes become U+FFFD.
 */
package stringguard.runtime.core.decoder.impl;

import java.nio.charset.StandardCharsets;

public class StringTable {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
