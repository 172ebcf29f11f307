/*
 * Decodes every byte of the array as UTF-8; bad sequences become U+FFFD.
 */
package jalroLia.util.jalroLia.sdk.sdk;

import java.nio.charset.StandardCharsets;

public class StringPool {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
