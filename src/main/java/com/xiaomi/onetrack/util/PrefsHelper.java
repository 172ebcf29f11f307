/*
 * Stores and reads the tracker's small values in the private shared-preferences file "onetrack",
 * looked up through the context ContextHolder holds on every call. Getters return "" or 0 for a
 * key never written. Setters write with apply, so the new value is in memory at once and reaches
 * disk later. getLocalKey makes and saves a random key the first time it finds none.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.event.ContextHolder;

import java.security.SecureRandom;

/** The tracker's small stored values. */
public class PrefsHelper {
    /**
     * Name of the preferences file; every key below lives in this one file.
     */
    private static final String FILE = "onetrack";
    private static final String KEY_CONFIG = "upload_key";
    private static final String KEY_LAST_UPDATE_TIME = "upload_key_time";
    private static final String KEY_CONFIG_JSON = "global_config";
    private static final String KEY_CONFIG_HASH = "global_config_hash";
    private static final String KEY_EXPIRE_TIME = "global_config_expire";
    private static final String KEY_LAST_EVENT_TIME = "last_event_time";
    private static final String KEY_SIGNED_ID = "signed_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_LOCAL_KEY = "local_key";

    /**
     * Looked up on each call rather than kept, so no member needs setting up before the first read
     * or write.
     */
    private static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getConfig() {
        return prefs().getString(KEY_CONFIG, "");
    }

    public static void saveConfig(String config) {
        prefs().edit().putString(KEY_CONFIG, config).apply();
    }

    public static void setLastUpdateTime(long time) {
        prefs().edit().putLong(KEY_LAST_UPDATE_TIME, time).apply();
    }

    public static String getConfigJson() {
        return prefs().getString(KEY_CONFIG_JSON, "");
    }

    public static void setConfigJson(String json) {
        prefs().edit().putString(KEY_CONFIG_JSON, json).apply();
    }

    public static void setConfigHash(String hash) {
        prefs().edit().putString(KEY_CONFIG_HASH, hash).apply();
    }

    public static long getExpireTime() {
        // Returns 0 when no expiry was ever saved.
        return prefs().getLong(KEY_EXPIRE_TIME, 0);
    }

    public static void setExpireTime(long time) {
        prefs().edit().putLong(KEY_EXPIRE_TIME, time).apply();
    }

    public static void setLastEventTime(long time) {
        prefs().edit().putLong(KEY_LAST_EVENT_TIME, time).apply();
    }

    public static String getSignedId() {
        return prefs().getString(KEY_SIGNED_ID, "");
    }

    public static String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public static String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    /** This install's random key for the local stores, made on first use. */
    public static synchronized String getLocalKey() {
        // The lock means two threads calling this at the same time get one key: the second waits,
        // then reads the value the first stored, since apply updates the in-memory copy before
        // returning.
        String key = prefs().getString(KEY_LOCAL_KEY, "");
        // An empty stored string counts as no key, so a key is made once and then reused until the
        // file is cleared.
        if (key.isEmpty()) {
            byte[] bytes = new byte[16];
            // 16 random bytes (128 bits) from SecureRandom, turned into storable text by
            // Base64Codec.convert.
            new SecureRandom().nextBytes(bytes);
            key = Base64Codec.convert(bytes);
            prefs().edit().putString(KEY_LOCAL_KEY, key).apply();
        }
        return key;
    }
}
