package app.pay.core.security.codec;

import android.util.Base64;
import java.nio.charset.StandardCharsets;

// Decodes the Base64 payload of a real-name result into its text (JSON).
public class PayloadDecoder {
    public static String decode(String payload) {
        return new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
