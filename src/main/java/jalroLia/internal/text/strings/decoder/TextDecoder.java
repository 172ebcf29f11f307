/*
 * Decodes the given byte array as UTF-8 and returns the resulting string.
 */
package jalroLia.internal.text.strings.decoder;

import java.nio.charset.StandardCharsets;

public class TextDecoder {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
