/*
 * Reads the given bytes as UTF-8 text, replacing malformed sequences with U+FFFD.
 */
package guard.runtime.text.strings.decode;

import java.nio.charset.StandardCharsets;

public class StringDecoder {
    public static String adObject(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
