/*
 * Provides a server-issued key and its version from a lazily created singleton. getKeyAndVersion
 * goes through loadConfig, which checks the memory copy first, then the copy in preferences
 * encrypted with KeyStoreCipher, then fetchConfig. fetchConfig creates a local key, wraps it with
 * RsaUtil and posts it, then decrypts the returned key with the same local key. It caches the
 * result in memory and stores it encrypted in preferences.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.util.AppConfig;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import obfuscation.runtime.strings.codec.decoder.SecondaryStringDecoder;
import obfuscation.runtime.strings.codec.decoder.StringDecoder;

public class UploadKeyManager {
    /**
     * Returned when the module is switched off. It lacks both fields, so getKeyAndVersion then
     * yields two empty strings, and since nothing is cached every call checks again.
     */
    public static final JSONObject EMPTY_CONFIG;
    private Context appContext;
    /**
     * A two-slot array holding the key at index 0 and the version at index 1. getKeyAndVersion
     * returns this same array, so a later call overwrites what earlier callers hold.
     */
    private String[] keyAndVersion;
    private JSONObject cachedConfig;
    private static final String KEY_HOST_PRIMARY;
    private static final String KEY_HOST_SECONDARY;
    private static final String KEY_CONFIG_NAME;
    private static final String KEY_CONFIG_VERSION;

    /**
     * Private. The only instance is built by InstanceHolder, which also captures the context held
     * by ContextHolder at that moment.
     */
    private UploadKeyManager() {
        this.cachedConfig = null;
        this.keyAndVersion = new String[2];
        this.appContext = ContextHolder.getContext();
    }

    /**
     * Class initialization of the holder runs once, so every caller gets the same instance,
     * created on the first call.
     */
    public static UploadKeyManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Writes a debug line only when Logger2.enabled is set, choosing the message by whether either
     * slot is empty.
     */
    private void logKeyAndVersion() {
        if (Logger2.enabled) {
            if (TextUtils.isEmpty(this.keyAndVersion[0]) || TextUtils.isEmpty(this.keyAndVersion[1])) {
                Logger2.d(SecondaryStringDecoder.decode(new byte[]{}, 4), SecondaryStringDecoder.decode(new byte[]{}, 8));
            }
            else {
                Logger2.d(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 179));
            }
        }
    }

    /**
     * Tries memory, then preferences, then the network. A copy read from preferences is kept in
     * memory so later calls skip decryption. When the fetch fails, the result is null.
     */
    private JSONObject loadConfig() {
        JSONObject config = this.cachedConfig;
        if (config == null) {
            config = this.readCachedConfig();
            if (config != null) {
                this.cachedConfig = config;
            }
        }
        return (config == null) ? this.fetchConfig() : config;
    }

    /**
     * Returns null for an empty preference or any decryption or parse failure. The error is
     * printed, not rethrown, so loadConfig goes on to the network.
     */
    private JSONObject readCachedConfig() {
        try {
            String encrypted = PrefsHelper.getConfig();
            if (!TextUtils.isEmpty(encrypted)) {
                String json = KeyStoreCipher.decrypt(this.appContext, encrypted);
                return new JSONObject(json);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized, so concurrent callers don't interleave writes to the shared array and don't
     * start parallel fetches. A null config gives "" in both slots.
     */
    public synchronized String[] getKeyAndVersion() {
        JSONObject config = this.loadConfig();
        this.keyAndVersion[0] = ((config != null) ? config.optString(StringDecoder.decode(new byte[]{}, 79)) : "");
        this.keyAndVersion[1] = ((config != null) ? config.optString(SecondaryStringDecoder.decode(new byte[]{}, 67)) : "");
        this.logKeyAndVersion();
        return this.keyAndVersion;
    }

    /**
     * Returns cachedConfig as it stands, which is the previous value or null when any step fails.
     * Being public, callers can force a new key.
     */
    public JSONObject fetchConfig() {
        try {
            if (DeviceInfoUtil.isFeatureDisabled(SecondaryStringDecoder.decode(new byte[]{}, 122))) {
                return UploadKeyManager.EMPTY_CONFIG;
            }
            // This local key wraps the request and later unwraps the returned key, so both steps
            // must use the same value.
            byte[] aesKey = CryptoUtils.generateKey();
            byte[] encryptedKey = RsaUtil.encryptWithEmbeddedKey(aesKey);
            String encoded = Base64Codec.convert(encryptedKey);
            Map<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode(new byte[]{}, 142), encoded);
            String response = HttpUtil.post(AppConfig.getInstance().getServerUrl(), params, true);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                int code = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 198));
                JSONObject data = json.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 213));
                // A reply without a code field counts as 0 and is accepted when the data object is
                // present.
                if (code == 0 && data != null) {
                    String keyCipher = data.optString(StringDecoder.decode(new byte[]{}, 214));
                    String version = data.optString(SecondaryStringDecoder.decode(new byte[]{}, 202));
                    // Both fields are required. Otherwise nothing is cached or stored, and the
                    // method returns the previous cachedConfig.
                    if (!TextUtils.isEmpty(keyCipher) && !TextUtils.isEmpty(version)) {
                        byte[] keyBytes = Base64Codec.convert(keyCipher);
                        byte[] decryptedKey = CryptoUtils.decrypt(keyBytes, aesKey);
                        // The decrypted bytes are stored as Base64 text, so readers turn them back
                        // into bytes with Base64Codec.
                        String base64Key = Base64Codec.convert(decryptedKey);
                        JSONObject configCache = new JSONObject();
                        configCache.put(StringDecoder.decode(new byte[]{}, 57), base64Key);
                        configCache.put(SecondaryStringDecoder.decode(new byte[]{}, 67), version);
                        // Set before persisting, so if encryption or saving throws, this process
                        // still uses the new key while preferences keep the old one.
                        this.cachedConfig = configCache;
                        String encryptedConfig = KeyStoreCipher.encrypt(this.appContext, configCache.toString());
                        PrefsHelper.saveConfig(encryptedConfig);
                        PrefsHelper.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        }
        catch (Exception e) {
            // Network, JSON and crypto failures all end here, and the method still returns
            // whatever cachedConfig holds.
            Logger2.error(StringDecoder.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 19) + e.toString());
        }
        return this.cachedConfig;
    }

    static {
        EMPTY_CONFIG = new JSONObject();
        KEY_HOST_PRIMARY = SecondaryStringDecoder.decode(new byte[]{}, 186);
        KEY_HOST_SECONDARY = SecondaryStringDecoder.decode(new byte[]{}, 169);
        KEY_CONFIG_VERSION = SecondaryStringDecoder.decode(new byte[]{}, 230);
        KEY_CONFIG_NAME = StringDecoder.decode(new byte[]{}, 46);
    }

    public static final class InstanceHolder
    {
        private static final UploadKeyManager INSTANCE;

        private InstanceHolder() {}

        public static UploadKeyManager getInstance() {
            return InstanceHolder.INSTANCE;
        }

        static {
            INSTANCE = new UploadKeyManager();
        }
    }
}
