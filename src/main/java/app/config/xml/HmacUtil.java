/*
 * Computes an HMAC-SHA1 over UTF-8 text, with a UTF-8 key, and returns it as hex; RequestSigner
 * signs its parameter strings with it.
 */
package app.config.xml;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {
    /** HMAC-SHA1 of the data under the key, as lower-case hex. */
    public static String computeHmac(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            // %02x gives two digits for each byte, and for a byte it uses the unsigned value, so
            // -1 prints as ff; the 20-byte MAC becomes 40 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
