/*
 * Wraps a symmetric cipher for string and byte payloads, with the algorithm and transformation
 * names resolved at runtime through StringDecoder. Key material comes from the class-wide
 * KeyGenerator or from the raw bytes of a caller's key string. The public string helpers convert
 * input to bytes, run encrypt or decryptWithKey, and then encode or decode the result as Base64 or
 * hex. Every cipher path catches its own exceptions, logs them and returns null, so callers must
 * check for null.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import stringguard.internal.runtime.codec.decoder.StringDecoder;
import stringguard.internal.runtime.codec.decoder.StringDecoder2;

public class CryptoUtils {

    /**
     * Set up once in the static block; if that setup throws, it stays null and generateKey fails
     * with a NullPointerException.
     */
    private static KeyGenerator keyGenerator;

    static {
        try {
            keyGenerator = KeyGenerator.getInstance(StringDecoder.adObject(new byte[]{}, 163));
            // Sets the requested key size to 128 bits, so each generated key is 16 bytes.
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(StringDecoder2.timer(new byte[]{}, 183)), StringDecoder.adObject(new byte[]{}, 41), e);
        }
    }

    private static final String salt = StringDecoder.adObject(new byte[]{}, 54);
    private static final String transformation = StringDecoder2.timer(new byte[]{}, 179);
    private static final String charset = StringDecoder.adObject(new byte[]{}, 217);

    /**
     * Each call returns the encoded bytes of a fresh key from the shared generator.
     */
    public static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    private static byte[] encryptToBytes(String data, String key) {
        // Both strings use the platform default charset, and the key string's raw bytes are the
        // key, so its byte length must be one the cipher accepts.
        return encrypt(data.getBytes(), key.getBytes());
    }

    public static byte[] encrypt(byte[] content, byte[] keyBytes) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, StringDecoder.adObject(new byte[]{}, 80));
            Cipher cipher = Cipher.getInstance(StringDecoder.adObject(new byte[]{}, 104));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(content);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(StringDecoder2.timer(new byte[]{}, 22)), StringDecoder2.timer(new byte[]{}, 213), e);
            return null;
        }
    }

    public static byte[] decrypt(byte[] encrypted, byte[] keyBytes) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, StringDecoder2.timer(new byte[]{}, 40));
            Cipher cipher = Cipher.getInstance(StringDecoder.adObject(new byte[]{}, 111));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            Logger2.error(StringDecoder.adObject(new byte[]{}, 154), StringDecoder.adObject(new byte[]{}, 57), e);
            // Logs the input and key lengths, since a wrong key length is a common cause of
            // failure here.
            Logger2.error(StringDecoder.adObject(new byte[]{}, 28), StringDecoder2.timer(new byte[]{}, 89) + encrypted.length + StringDecoder2.timer(new byte[]{}, 216) + keyBytes.length);
            return null;
        }
    }

    /**
     * Same steps as decrypt, except the key comes from a string, and a null key or null input ends
     * in the catch and returns null.
     */
    private static byte[] decryptWithKey(byte[] encrypted, String key) {
        try {
            byte[] bytes = toBytes(key);
            SecretKeySpec secretKey = new SecretKeySpec(bytes, StringDecoder2.timer(new byte[]{}, 196));
            Cipher cipher = Cipher.getInstance(StringDecoder2.timer(new byte[]{}, 35));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(StringDecoder2.timer(new byte[]{}, 36)), StringDecoder2.timer(new byte[]{}, 25), e);
            return null;
        }
    }

    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() < 1) {
            return null;
        }
        byte[] result = new byte[(hex.length() / 2)];
        for (int i = 0; i < hex.length() / 2; i++) {
            int offset = i * 2;
            // Each pair of hex digits becomes one byte: for "1f", 1*16+15 = 31, and "ff" gives
            // 255, which the cast wraps to -1. With odd length the last digit is dropped, and a
            // non-hex digit throws NumberFormatException, which is not caught here.
            result[i] = (byte) ((Integer.parseInt(hex.substring(offset, offset + 1), 16) * 16) + Integer.parseInt(hex.substring(offset + 1, offset + 2), 16));
        }
        return result;
    }

    private static byte[] toBytes(String text) {
        if (text != null) {
            return text.getBytes();
        }
        return null;
    }

    public static String decryptToString(String hex, String key) {
        // hexToBytes runs before the try block in decryptWithKey, so a malformed hex digit reaches
        // the caller as an exception rather than a null result.
        byte[] decrypted = decryptWithKey(hexToBytes(hex), key);
        return decrypted == null ? null : new String(decrypted);
    }

    public static String decryptFromBase64(String base64, String key) {
        // Flag 10 is URL_SAFE | NO_WRAP, the same flags encryptToBase64 uses, so output from that
        // method decodes here.
        byte[] decrypted = decryptWithKey(Base64.decode(base64, 10), key);
        return decrypted == null ? null : new String(decrypted);
    }

    public static String encryptToBase64(String data, String key) {
        byte[] encrypted = encryptToBytes(data, key);
        return encrypted == null ? null : Base64.encodeToString(encrypted, 10);
    }

    public static String encryptToHex(String data, String key) {
        byte[] encrypted = encryptToBytes(data, key);
        return encrypted == null ? null : DigestUtils.toHex(encrypted, true);
    }

    // Sorts the characters of the input plus a fixed suffix, then digests the result.
    public static String sortedDigest(String data) {
        String result = "";
        try {
            // Exceptions from building the string or from the digest end in the catch, which logs
            // and returns the empty result.
            char[] chars = (data + KeyStoreCipher.EMPTY_STRING).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                for (int j = 0; j < chars.length - 1; j++) {
                    if (chars[i] < chars[j]) {
                        char c = chars[i];
                        chars[i] = chars[j];
                        chars[j] = c;
                    }
                }
            }
            return DigestUtils.hexDigestText(new String(chars));
        } catch (Exception e) {
            Logger2.error(StringDecoder.adObject(new byte[]{}, 62), "" + StringDecoder.adObject(new byte[]{}, 79));
            return result;
        }
    }
}
