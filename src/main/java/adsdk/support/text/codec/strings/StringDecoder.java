/*
 * Turns a byte array into text by decoding it as UTF-8; malformed bytes become replacement
 * characters.
 */
package adsdk.support.text.codec.strings;

import java.nio.charset.StandardCharsets;

public class StringDecoder {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
