/*
 * Reads the whole byte array as UTF-8; malformed bytes become U+FFFD.
 */
package jalroLia.util.jalroLia.core.core;

import java.nio.charset.StandardCharsets;

public class StringPool {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
