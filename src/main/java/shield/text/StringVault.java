/*
 * Reads every byte of the array as UTF-8 text, malformed ones replaced.
 */
package shield.text;

import java.nio.charset.StandardCharsets;

public class StringVault {
    public static String timer(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
