/*
 * Reads the given bytes as UTF-8 text, replacing malformed sequences.
 */
package jalroLia.common.core.util.util;

import java.nio.charset.StandardCharsets;

public class Strings {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
