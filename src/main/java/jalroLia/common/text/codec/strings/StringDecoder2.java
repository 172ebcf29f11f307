/*
 * Reads the given bytes as UTF-8 text, replacing malformed sequences with U+FFFD.
 */
package jalroLia.common.text.codec.strings;

import java.nio.charset.StandardCharsets;

public class StringDecoder2 {
    public static String busy(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
