/*
 * Reads the given bytes as UTF-8 text, replacing malformed sequences with U+FFFD.
 */
package jalroLia.common.core.strings.codec;

import java.nio.charset.StandardCharsets;

public class DecodeStringHelper {
    public static String decodeString(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
