/*
 * Reads the whole byte array as UTF-8; malformed bytes become U+FFFD.
 */
package textcodec.strings.core.decode.impl;

import java.nio.charset.StandardCharsets;

public class StringDecoder2 {
    public static String timer(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
