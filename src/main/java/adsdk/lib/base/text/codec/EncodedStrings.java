/*
 * Turns a byte array into text by decoding it as UTF-8; malformed bytes become replacement
 * characters.
 */
package adsdk.lib.base.text.codec;

import java.nio.charset.StandardCharsets;

public class EncodedStrings {
    public static String getErrorText(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
