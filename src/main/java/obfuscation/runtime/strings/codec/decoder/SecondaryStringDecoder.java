/*
 * Decodes the whole byte array as UTF-8 text; malformed sequences become U+FFFD.
 */
package obfuscation.runtime.strings.codec.decoder;

import java.nio.charset.StandardCharsets;

public class SecondaryStringDecoder {
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
