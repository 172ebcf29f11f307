/*
 * Reads the whole byte array as UTF-8; malformed bytes become U+FFFD.
 */
package protect.runtime.protect.codec.codec;

import java.nio.charset.StandardCharsets;

public class StringDecoder2 {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
