/*
 * Reads the whole byte array as UTF-8; malformed bytes become U+FFFD.
 */
package obfuscation.runtime.strings.decoder.impl;

import java.nio.charset.StandardCharsets;

public class StringCipher {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
