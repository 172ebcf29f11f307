/*
 * Symmetric encryption helpers keyed by a string. encrypt and decrypt both derive the key through
 * toKeyBytes and reuse the same 16 bytes as the IV, so the two sides match only when given
 * identical key text. The Base64 wrappers add NO_WRAP encoding on top. Failures give null from the
 * byte methods and an empty string from the text methods.
 */
package jalroLia.sdk.common.StringDecoder2.utils;

import jalroLia.internal.text.strings.decoder.Decoder;
import jalroLia.internal.text.strings.decoder.TextDecoder;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static Charset charset = Charset.forName(TextDecoder.decode(new byte[]{}, 11));

    static {
        Decoder.decode(new byte[]{}, 54);
        Decoder.decode(new byte[]{}, 115);
    }

    // Takes the first 16 bytes of the key, padding with '0' when it is shorter.
    public static byte[] toKeyBytes(String key) {
        // A null key throws here; encrypt and decrypt catch that and return null.
        byte[] seedBytes = key.getBytes(charset);
        byte[] keyBytes = new byte[16];
        // For the key "abc" the result is a, b, c followed by thirteen '0' bytes (0x30); keys
        // longer than 16 bytes are cut off.
        for (int i = 0; i < 16; i++) {
            if (seedBytes.length > i) {
                keyBytes[i] = seedBytes[i];
            } else {
                keyBytes[i] = 0x30;
            }
        }
        return keyBytes;
    }

    public static byte[] encrypt(String content, String key) {
        try {
            byte[] keyBytes = toKeyBytes(key);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, Decoder.decode(new byte[]{}, 97));
            Cipher mCipher = Cipher.getInstance(Decoder.decode(new byte[]{}, 231));
            mCipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(keyBytes));
            return mCipher.doFinal(content.getBytes(charset));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptFromBase64(String contentBase64, String key) {
        // Null or empty input returns an empty string without touching the cipher.
        if (TextUtils.isEmpty(contentBase64)) return "";
        String sd = "";
        try {
            // Malformed Base64 throws here, and the catch below leaves the result empty.
            byte decrypted[] = Base64.decode(contentBase64.getBytes(), Base64.NO_WRAP);
            if (decrypted != null) {
                byte[] ret = decrypt(decrypted, key);
                if (ret != null) {
                    sd = new String(ret);
                }

            }
        } catch (Exception e) {

        }

        return sd;
    }

    public static byte[] decrypt(byte[] content, String key) {
        try {
            byte[] keyBytes = toKeyBytes(key);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, Decoder.decode(new byte[]{}, 221));
            Cipher mCipher = Cipher.getInstance(Decoder.decode(new byte[]{}, 179));
            mCipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(keyBytes));
            return mCipher.doFinal(content);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptToBase64(String content, String key) {
        byte[] encrypted = encrypt(content, key);
        // When encrypt fails it returns null, which is mapped here to an empty string.
        return encrypted != null ? new String(Base64.encode(encrypted, Base64.NO_WRAP)) : "";
    }
}
