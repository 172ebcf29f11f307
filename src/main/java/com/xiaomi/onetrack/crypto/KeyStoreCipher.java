/*
 * Encrypts and decrypts strings with an asymmetric key pair held in an Android KeyStore. Each
 * public method gets a new Cipher, loads the store, calls ensureKey to create a key pair when an
 * alias is missing, then either encrypts with the certificate's public key and Base64-encodes the
 * result, or Base64-decodes the input and decrypts it with the stored private key. Key creation
 * depends on the API level: API 18 to 22 build a KeyPairGeneratorSpec directly, while API 23 and
 * up build the generator spec and the generator through reflection. Both public methods are
 * synchronized on the class, so generating and using keys never interleave between threads.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import stringcodec.runtime.internal.decoding.impl.StringDecoder;
import stringcodec.runtime.internal.decoding.impl.StringDecoder2;

/**
 * KeyStore加解密
 */
public class KeyStoreCipher {

    /**
     * Built from a zero-length byte array, so the value is an empty string whether decoding
     * succeeds or falls back to "".
     */
    public static final String EMPTY_STRING = createEmptyString();

    private static final String STRING_B = StringDecoder2.adObject(new byte[]{}, 114);

    private static final String STRING_C = StringDecoder2.adObject(new byte[]{}, 148);

    private static final String STRING_D = StringDecoder.adObject(new byte[]{}, 158);

    private static final String STRING_E = StringDecoder.adObject(new byte[]{}, 43);

    /**
     * 加密
     *
     * @param context 上下文
     * @param content 待加密内容
     * @return 加密后字符
     */
    public static synchronized String encrypt(Context context, String content) throws Exception {
        Cipher cipher;
        cipher = Cipher.getInstance(StringDecoder.adObject(new byte[]{}, 59));

        KeyStore keyStore = KeyStore.getInstance(StringDecoder2.adObject(new byte[]{}, 229));
        // A KeyStore must be loaded before any lookup; passing null loads it without an input
        // stream or password.
        keyStore.load(null);
        // ensureKey logs and swallows its own failures, so encryption goes on even when key
        // generation failed.
        ensureKey(context, keyStore);

        Certificate certificate = keyStore.getCertificate(StringDecoder2
                .adObject(new byte[]{}, 10));

        String encryptedString = null;
        // With no certificate under the alias the method returns null instead of throwing, so
        // callers must handle a null result.
        if (certificate != null) {
            cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            byte[] bytes = cipher.doFinal(
                    content.getBytes(StringDecoder2.adObject(new byte[]{}, 99)));
            // Base64.DEFAULT inserts line breaks in long output; decrypt decodes with the same
            // flag, which accepts them.
            encryptedString = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return encryptedString;
    }

    /**
     * 解密
     *
     * @param context 上下文
     * @param content 待解密内容
     * @return 解密后的字符
     */
    public static synchronized String decrypt(Context context, String content) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.adObject(new byte[]{}, 94));

        KeyStore keyStore = KeyStore.getInstance(StringDecoder2.adObject(new byte[]{}, 211));
        keyStore.load(null);
        ensureKey(context, keyStore);

        // The cast assumes the entry holds a private key; the null argument means the entry is
        // read without a password.
        cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore
                .getKey(StringDecoder.adObject(new byte[]{}, 66), null));

        // Bad Base64 or a key mismatch surfaces as an exception, since the method declares
        // Exception and catches nothing.
        byte[] bytes = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));

        return new String(bytes, StringDecoder.adObject(new byte[]{}, 133));
    }

    /**
     * 获取空String对象
     *
     * @return 空String对象
     */
    private static String createEmptyString() {
        // A zero-length array decodes to an empty string under any charset; the catch handles only
        // an unsupported charset name.
        byte[] bytes = {};
        String result;
        try {
            result = new String(bytes, StringDecoder2.adObject(new byte[]{}, 82));
        } catch (Exception e) {
            Logger2.logError(StringDecoder.adObject(new byte[]{}, 207), e.getMessage());
            result = "";
        }
        return result;
    }

    /**
     * KeyStore中不存在对应别名时生成密钥对
     *
     * @param context  传入的Context
     * @param keyStore KeyStore
     */
    private static void ensureKey(Context context, KeyStore keyStore) {
        // Catching Throwable covers reflection failures such as LinkageError, so no error from key
        // creation reaches encrypt or decrypt.
        try {
            if (!keyStore.containsAlias(StringDecoder.adObject(new byte[]{}, 36))) {
                // Below API 18 nothing is generated; later lookups then depend on whatever entries
                // the store already holds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        generateKeyPairApi18(context);
                    } else {
                        generateKeyPairReflect();
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.logException(StringDecoder2.adObject(new byte[]{}, 181),
                    StringDecoder2.adObject(new byte[]{}, 139), e);
        }
    }

    /**
     * API 23之前，生成密钥
     *
     * @param context context
     */
    private static void generateKeyPairApi18(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The certificate is valid from now until one year later, with a fixed serial number of
        // 1337.
        Calendar startDate = new GregorianCalendar();
        Calendar endDate = new GregorianCalendar();
        endDate.add(Calendar.YEAR, 1);
        KeyPairGeneratorSpec spec = (new KeyPairGeneratorSpec.Builder(context))
                .setAlias(StringDecoder
                        .adObject(new byte[]{}, 78))
                .setSubject(new X500Principal(StringDecoder.adObject(new byte[]{}, 157)))
                .setSerialNumber(BigInteger.valueOf(1337L))
                .setStartDate(startDate.getTime()).setEndDate(endDate.getTime()).build();
        KeyPairGenerator generator = KeyPairGenerator
                .getInstance(StringDecoder
                        .adObject(new byte[]{}, 42), StringDecoder2
                        .adObject(new byte[]{}, 29));
        generator.initialize(spec);
        // The returned pair is discarded, so this relies on the provider keeping the generated
        // pair for later lookups by alias.
        generator.generateKeyPair();
    }

    /**
     * API 23及以上，通过反射生成密钥
     */
    private static void generateKeyPairReflect() throws ClassNotFoundException, NoSuchFieldException,
            IllegalAccessException, InvocationTargetException, InstantiationException,
            NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException,
            NoSuchAlgorithmException, LinkageError {
        Class<?> specBuilderClass = Class.forName(
                StringDecoder.adObject(new byte[]{}, 250));
        if (specBuilderClass != null) {
            // The builder constructor takes a String and an int, which receive the alias and the
            // combined flags below.
            Constructor<?> specBuilderConstructor = specBuilderClass.getConstructor(new Class[]{
                    String.class, Integer.TYPE});
            Class<?> constantsClass = Class.forName(StringDecoder2.adObject(new byte[]{}, 182));
            Field firstFlagField = constantsClass.getDeclaredField(StringDecoder
                    .adObject(new byte[]{}, 174));
            // Static fields are read with a null receiver; the two int values are ORed so the
            // builder gets both flags in one int.
            int firstFlag = firstFlagField.getInt(null);

            Field secondFlagField = constantsClass.getDeclaredField(StringDecoder.adObject(new byte[]{}, 67));
            int secondFlag = secondFlagField.getInt(null);

            Object specBuilder = specBuilderConstructor.newInstance(StringDecoder2
                    .adObject(new byte[]{}, 17), (firstFlag | secondFlag));

            Method firstArraySetter = specBuilderClass.getMethod(StringDecoder.adObject(new byte[]{}, 117), new Class<?>[]{
                    String[].class});
            Field firstArrayItemField = constantsClass.getDeclaredField(StringDecoder.adObject(new byte[]{}, 48));
            String firstArrayItem = (String) firstArrayItemField.get(null);
            Field secondArrayItemField = constantsClass.getDeclaredField(StringDecoder
                    .adObject(new byte[]{}, 125));
            String secondArrayItem = (String) secondArrayItemField.get(null);
            // The first String[] setter gets a two-element array of constants read from the same
            // constants class.
            firstArraySetter.invoke(specBuilder, new Object[]{new String[]{firstArrayItem, secondArrayItem}});

            Method secondArraySetter = specBuilderClass.getMethod(StringDecoder2
                            .adObject(new byte[]{}, 130),
                    new Class<?>[]{String[].class});
            Field singleArrayItemField = constantsClass.getDeclaredField(StringDecoder2.adObject(new byte[]{}, 150));
            String singleArrayItem = (String) singleArrayItemField.get(null);
            // The second String[] setter gets a one-element array.
            secondArraySetter.invoke(specBuilder, new Object[]{new String[]{singleArrayItem}});
            Method specFactoryMethod = specBuilderClass.getMethod(StringDecoder.adObject(new byte[]{}, 232));
            // A no-argument method on the builder produces the spec object passed to the generator
            // below.
            Object spec = specFactoryMethod.invoke(specBuilder);
            Class<?> generatorClass = Class.forName(StringDecoder.adObject(new byte[]{}, 189));
            if (generatorClass != null) {
                Method generatorFactory = generatorClass.getMethod(StringDecoder2
                        .adObject(new byte[]{}, 157), new Class<?>[]{String.class, String.class});
                // The static factory is called with a null receiver and two strings, and its
                // result is cast to KeyPairGenerator.
                KeyPairGenerator generator = (KeyPairGenerator) generatorFactory
                        .invoke(null, StringDecoder
                                        .adObject(new byte[]{}, 132),
                                StringDecoder
                                        .adObject(new byte[]{}, 193));

                Method generatorInitializer = generatorClass.getMethod(StringDecoder2.adObject(new byte[]{},
                        218), new Class<?>[]{AlgorithmParameterSpec.class});
                // The initializer is found by its AlgorithmParameterSpec parameter and invoked
                // reflectively with the built spec; any exception from these reflective steps
                // propagates to ensureKey, which logs it.
                generatorInitializer.invoke(generator, new Object[]{spec});
                generator.generateKeyPair();
            }
        }
    }
}
