/*
 * Computes message digests of strings and byte arrays and renders them as hex text. String inputs
 * become bytes through a named charset in getBytes, go to one of three digest getters that each
 * look up an algorithm by name, and the resulting bytes are encoded two characters per byte by
 * encodeHex. formattedDigestHex takes its own path: it reads the digest as a non-negative
 * BigInteger, formats it with a pattern and returns lowercase text, or an empty string on null
 * input or any failure.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import stringcodec.runtime.internal.decoding.impl.StringDecoder;
import stringcodec.runtime.internal.decoding.impl.StringDecoder2;

/**
 * Android 加密算法工具类
 */
public class DigestUtils {

    /**
     * Lookup table indexed by a nibble value from 0 to 15; encodeHex picks this one or the
     * uppercase table.
     */
    private static final char[] LOWER_HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static final char[] UPPER_HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
    };

    private static final String TAG = StringDecoder2.adObject(new byte[]{}, 1);

    /**
     * Each call returns a new MessageDigest, so no digest state is shared between calls or
     * threads; an unknown algorithm becomes an unchecked RuntimeException carrying only the
     * message.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] digestBytes(String data) {
        return firstDigest(getBytes(data,
                StringDecoder2.adObject(new byte[]{},
                        235)));
    }

    public static String digestHex(String data) {
        return toHex(digestBytes(data), true);
    }

    public static String secondDigestHex(String data) {
        return toHex(secondDigestBytes(data), true);
    }

    public static String thirdDigestHex(String data) {
        return toHex(thirdDigestBytes(data), true);
    }

    public static byte[] thirdDigestBytes(String data) {
        return thirdDigest(getBytes(data,
                StringDecoder2.adObject(new byte[]{},
                        87)));
    }

    public static byte[] secondDigestBytes(String data) {
        return getSecondDigest()
                .digest(getBytes(data,
                        StringDecoder2.adObject(new byte[]{},
                                57)));
    }

    /**
     * 字符串加密
     *
     * @param text 待加密字符串
     * @return 加密后的字符串
     */
    public static String hexDigestText(String text) {
        // TextUtils.isEmpty treats both null and zero length as empty, giving "". Otherwise
        // getBytes() uses the platform default charset, unlike the String helpers above, which
        // name a charset.
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return DigestUtils.formattedDigestHex(text.getBytes());
        }
    }

    public static String bytesDigestHex(byte[] data) {
        return toHex(firstDigest(data), true);
    }

    private static MessageDigest getSecondDigest() {
        return getDigest(StringDecoder.adObject(new byte[]{},
                125));
    }

    public static String thirdBytesDigestHex(byte[] data) {
        return toHex(thirdDigest(data), true);
    }

    /**
     * 计算摘要并格式化为小写字符串，失败或输入为null时返回空字符串
     */
    public static String formattedDigestHex(byte[] data) {
        String result;
        if (null != data) {
            try {
                MessageDigest digest = MessageDigest.getInstance(StringDecoder2.adObject(new byte[]{}, 62));
                digest.update(data);
                // Signum 1 reads the bytes as unsigned, so a leading byte such as 0xFF counts as
                // 255 rather than making the number negative. BigInteger drops leading zero bytes,
                // so any fixed width has to come from the format pattern.
                BigInteger number = new BigInteger(1, digest.digest());
                result = String.format(StringDecoder.adObject(new byte[]{},
                        155), number);
            } catch (Exception e) {
                // Any exception, including an unknown algorithm name, is logged and yields an
                // empty result instead of propagating.
                result = "";
                Logger2.logError(StringDecoder2.adObject(new byte[]{}, 101), StringDecoder2
                        .adObject(new byte[]{}, 237) + e);
            }

        } else {
            result = "";
        }
        // Lowercasing also covers uppercase letters the format may emit; an empty result stays
        // empty.
        return result.toLowerCase();
    }


    private static MessageDigest getFirstDigest() {
        return getDigest(StringDecoder2.adObject(new byte[]{},
                71));
    }

    private static MessageDigest getThirdDigest() {
        return getDigest(StringDecoder2.adObject(new byte[]{},
                105));
    }

    public static byte[] thirdDigest(byte[] data) {
        return getThirdDigest().digest(data);
    }

    public static byte[] firstDigest(byte[] data) {
        return getFirstDigest().digest(data);
    }

    public static String toHex(byte[] data, boolean toLowerCase) {
        return new String(encodeHex(data, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS));
    }

    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        // The output holds two characters per byte: a 16-byte input gives 32 characters.
        char[] out = new char[l << 1];
        int i = 0;
        for (int j = 0; i < l; ++i) {
            // Masking before shifting keeps the index in 0 to 15 despite sign extension: byte 0xA5
            // is int -91, and 240 & -91 is 0xA0, which shifts to 10, giving 'a'. The low nibble,
            // 15 & -91, is 5, so the pair is "a5".
            out[j++] = toDigits[(240 & data[i]) >>> 4];
            out[j++] = toDigits[15 & data[i]];
        }

        return out;
    }

    /**
     * Returns null for null input and also for an unsupported charset name, rather than throwing.
     */
    private static byte[] getBytes(String data, String charsetName) {
        if (data == null) {
            return null;
        } else {
            byte[] bytes;
            try {
                bytes = data.getBytes(charsetName);
            } catch (UnsupportedEncodingException e) {
                bytes = null;
            }
            return bytes;
        }
    }
}
