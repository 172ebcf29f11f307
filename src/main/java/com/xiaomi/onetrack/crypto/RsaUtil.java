/*
 * Encrypts byte arrays with an RSA public key through a javax.crypto Cipher, using either a key
 * built into the class or key bytes supplied by the caller. Each public method turns its key into
 * an RSAPublicKey through a private helper, initializes a cipher in encrypt mode and returns the
 * result of a single doFinal call. Any failure while parsing the key or encrypting is logged and
 * becomes a null return, so callers must check for null. No state is shared between calls, because
 * each call builds its own key factory and cipher.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import obfuscation.runtime.strings.codec.decoder.SecondaryStringDecoder;
import obfuscation.runtime.strings.codec.decoder.StringDecoder;

public class RsaUtil {
    public static final String PUBLIC_KEY_PEM = null;
    private static final String TRANSFORMATION = null;
    private static final String CIPHER_ALGORITHM = null;
    private static final String LOG_TAG = null;
    private static final String KEY_FACTORY_ALGORITHM = null;

    /**
     * The built-in key text is decoded again on every call, and the two-argument getInstance asks
     * a named provider for the cipher.
     */
    public static byte[] encryptWithEmbeddedKey(byte[] input) throws Exception {
        try {
            String pem = StringDecoder.decode(new byte[]{}, 48);
            RSAPublicKey publicKey = decodePublicKey(pem);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 165));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With RSA, input longer than the key allows makes doFinal throw, and the catch below
            // turns that into null.
            return cipher.doFinal(input);
        }
        catch (Exception e) {
            Logger2.error(Logger2.buildTag(StringDecoder.decode(new byte[]{}, 244)), StringDecoder.decode(new byte[]{}, 91), e);
            return null;
        }
    }

    /**
     * The bytes go straight into the X.509 spec with no text decoding, and a key that is not RSA
     * makes the cast throw.
     */
    private static RSAPublicKey parsePublicKey(byte[] keyBytes) throws Exception {
        String alg = SecondaryStringDecoder.decode(new byte[]{}, 113);
        KeyFactory keyFactory = KeyFactory.getInstance(alg);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        return (RSAPublicKey)keyFactory.generatePublic(spec);
    }

    /**
     * Despite the parameter name, publicKeyPem must hold raw X.509-encoded key bytes, because
     * parsePublicKey does not decode text.
     */
    public static byte[] encryptWithKey(byte[] publicKeyPem, byte[] input) {
        try {
            RSAPublicKey publicKey = parsePublicKey(publicKeyPem);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 26));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(input);
        }
        catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 236), e);
            return null;
        }
    }

    private static RSAPublicKey decodePublicKey(String pem) throws Exception {
        // Before API 28 the key factory is requested from an explicitly named provider
        KeyFactory keyFactory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 21)) : KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 201));
        // The key text has to convert into X.509-encoded key bytes here, or generatePublic throws.
        byte[] base64 = Base64Codec.convert(pem);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(base64);
        return (RSAPublicKey)keyFactory.generatePublic(keySpec);
    }
}
