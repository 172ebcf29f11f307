/*
 * Reads the given bytes as UTF-8 text, replacing any malformed sequences with U+FFFD.
 */
package jalroLia.bridge.jalroLia.StringDecoder2.StringDecoder2;

import java.nio.charset.StandardCharsets;

public class ByteStringDecoder {
    public static String busy(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
