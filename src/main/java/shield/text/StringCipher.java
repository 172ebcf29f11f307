/*
 * Decodes the whole byte array as UTF-8, replacing malformed sequences.
 */
package shield.text;

import java.nio.charset.StandardCharsets;

public class StringCipher {
    public static String adObject(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
