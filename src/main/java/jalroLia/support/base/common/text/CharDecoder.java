/*
 * Decodes the given byte array as UTF-8 text and returns the resulting string.
 */
package jalroLia.support.base.common.text;

import java.nio.charset.StandardCharsets;

public class CharDecoder {
    public static String decrypt(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
