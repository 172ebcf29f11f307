/*
 * Decodes every byte of the array as UTF-8; bad sequences become U+FFFD.
 */
package protect.runtime.protect.strings.strings;

import java.nio.charset.StandardCharsets;

public class StringDecoder {
    public static String adObject(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
