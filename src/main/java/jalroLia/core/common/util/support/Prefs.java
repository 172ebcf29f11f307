/*
 * Keeps app settings in one MMKV store opened by a fixed ID, with static typed get, put, remove
 * and clear calls that each reach it through getMMKV. init must run first: it sets up MMKV when no
 * root directory exists yet, then copies older values into the store once. The store ID is derived
 * at class load by decode.
 */
package jalroLia.core.common.util.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import jalroLia.common.internal.util.codec.StringDecoder;
import jalroLia.common.internal.util.codec.TextDecoder;
import jalroLia.sdk.common.StringDecoder2.utils.EventCounter;

public final class Prefs {
    private static boolean initialized;
    /**
     * Computed once at class load by passing the byte array through decode with key 29.
     */
    private static final String MMKV_ID = new String(decode(new byte[]{}, Integer.valueOf(29)));

    /**
     * The flag only skips MMKV setup and migration on repeat calls; EventCounter init still runs
     * on every call.
     */
    public static void init(Context context) {
        if (!initialized) {
            // An existing root directory means MMKV was already initialized, so it is not set up a
            // second time.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }
            migrate(context);
        }
        EventCounter.getInstance().init();
        initialized = true;
    }

    private Prefs() {
    }

    public static int getInt(String key, int i) {
        return getMMKV().getInt(key, i);
    }

    public static void putInt(String key, int i) {
        getMMKV().putInt(key, i);
    }

    public static String getString(String key, String str) {
        return getMMKV().getString(key, str);
    }

    public static void putString(String key, String str) {
        getMMKV().putString(key, str);
    }

    public static float getFloat(String key, float f) {
        return getMMKV().getFloat(key, f);
    }

    public static void putFloat(String key, float f) {
        getMMKV().putFloat(key, f);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getMMKV().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static long getLong(String key, long defValue) {
        return getMMKV().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static void remove(String key) {
        getMMKV().remove(key);
    }

    public static void clear() {
        getMMKV().clearAll();
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }

    /**
     * Looked up by ID on each call; mode 2 is MMKV's multi-process mode, so several processes can
     * share the file. MMKV must be initialized first, which init does.
     */
    public static MMKV getMMKV() {
        return MMKV.mmkvWithID(MMKV_ID, 2);
    }

    // Imports values from the default MMKV instance or from shared preferences.
    private static void migrate(Context context) {
        // Proceeds only while both markers still read their defaults.
        if (getInt(StringDecoder.text(new byte[]{}, 133), 0) == 0 && !getBoolean(StringDecoder.text(new byte[]{}, 80), false)) {
            // A 0 here means one int is copied from the default MMKV instance; otherwise every
            // entry of a SharedPreferences file is imported.
            if (MMKV.defaultMMKV().getInt(StringDecoder.text(new byte[]{}, 216), 0) == 0) {
                int i = MMKV.defaultMMKV().getInt(StringDecoder.text(new byte[]{}, 151), 0);
                putInt(StringDecoder.text(new byte[]{}, 9), i);
            } else {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.text(new byte[]{}, 234), 0);
                getMMKV().importFromSharedPreferences(sharedPreferences);
            }
            // Records after either branch that the migration ran.
            putBoolean(TextDecoder.text(new byte[]{}, 121), true);
        }
    }

    // Reverses the chained XOR encoding in place.
    private static byte[] decode(byte[] bytes, Integer key) {
        // An empty array is returned as is, before index 0 is touched.
        if (bytes.length == 0) return bytes;
        // Going backwards, each byte is XORed with its still-encoded predecessor; for {5, 3} with
        // key 29, index 1 becomes 3^5=6 and index 0 becomes 5^29=24, giving {24, 6}.
        for (int length = bytes.length - 1; length > 0; length--) {
            bytes[length] = (byte) (bytes[length] ^ bytes[length - 1]);
        }
        bytes[0] = (byte) (bytes[0] ^ key.intValue());
        return bytes;
    }
}
