/*
 * Decodes every byte of the array as UTF-8; bad sequences become U+FFFD.
 */
package sdk.util.sdk.common.common;

import java.nio.charset.StandardCharsets;

public class StringDecoder2 {
    public static String decodeString(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
