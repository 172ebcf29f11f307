/*
 * Decodes the byte array as UTF-8 text and does not use the index argument.
 */
package ad.res.encoded.strings.table;

import java.nio.charset.StandardCharsets;

public class StringTable {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
