/*
 * Turns the whole byte array into UTF-8 text, replacing malformed sequences.
 */
package strings.runtime.core.decode.impl;

import java.nio.charset.StandardCharsets;

public class StringDecoder2 {
    public static String adObject(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
