/*
 * Keeps the server's global config in preferences and the per-priority sample rates built from it.
 * scheduleFetch queues a ConfigFetchTask, refreshConfig fetches only when isConfigExpired allows
 * it, and fetchNow fetches without any check. fetchConfig posts device facts to the config URL and
 * passes the reply to saveConfig. saveConfig stores the data object, applies its app section to
 * AppConfig, clears the in-memory rates and sets the next expiry time. getSampleRates rebuilds the
 * rate map from the stored JSON on demand and falls back to defaults when nothing usable is
 * stored.
 */
package com.xiaomi.onetrack.check;

import android.app.AlarmManager;
import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.AppConfig;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsHelper;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2;
import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975;

/**
 * 配置管理
 * 获取、保存、加载
 */
public class GlobalConfigManager {
    /**
     * Limit on how far ahead a stored expiry may lie, 48 × 3,600,000 = 172,800,000 ms.
     * isConfigExpired treats any expiry further out than this as expired.
     */
    private static final long EXPIRE_MILLIS = 48 * AlarmManager.INTERVAL_HOUR;

    /**
     * Lazy cache of priority to rate, filled by getSampleRates and cleared by saveConfig so that
     * the next read parses the new JSON. ConcurrentHashMap allows the fill and the clear to run
     * without outside locking.
     */
    private static ConcurrentHashMap<Integer, Integer> sampleRates = new ConcurrentHashMap<>();

    private static final String TAG = u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 176);
    public static final String KEY_HASH = u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{},
            182);
    private static final String KEY_CONFIG = u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{},
            148);
    /**
     * Same helper call and index as the rate field read inside getSampleRates.
     */
    private static final String KEY_RATE = u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 196);
    private static final String KEY_EXTRA = u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 91);

    /**
     * Hands the work to TaskExecutor and returns at once.
     */
    public static void scheduleFetch() {
        TaskExecutor.execute(new ConfigFetchTask());
    }

    /**
     * Offline, isConfigExpired returns false, so this branch only logs and no request is attempted
     * without a network.
     */
    public static void refreshConfig() {
        if (isConfigExpired()) {
            fetchConfig();
        } else {
            Logger2.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 61),
                    u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 160));
        }
    }

    /**
     * Returns the shared cache itself when it holds entries, so a later saveConfig clears what the
     * caller holds. The defaults come from a new map on each call. Example: items {p:1,r:500} and
     * {p:2,r:0} give {1=500}. If every item is dropped, the defaults are returned.
     */
    public static Map<Integer, Integer> getSampleRates() {
            try {
                // Fast path. Once entries exist, the JSON is not parsed again until saveConfig
                // clears the map.
                if (!sampleRates.isEmpty()) return sampleRates;
                String config = PrefsHelper.getConfigJson();
                if (!TextUtils.isEmpty(config)) {
                    JSONArray jsonArray = new JSONObject(config)
                            .optJSONArray(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 13));
                    // When the array key is absent, optJSONArray yields null and length() throws.
                    // The catch below logs this, and the method falls back to the defaults.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        int priority = item.optInt(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 89));
                        int rate = item.optInt(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 196));
                        // optInt returns 0 for a missing or non-numeric field, so incomplete
                        // entries, zeros and negatives are all skipped.
                        if (priority > 0 && rate > 0) {
                            sampleRates.put(priority, rate);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.i(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 186),
                        u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 11)
                        + e.toString());
            }
        return sampleRates.isEmpty() ? defaultSampleRates() : sampleRates;
    }

    /**
     * Skips both the network check and the expiry check in refreshConfig.
     */
    public static void fetchNow() {
        fetchConfig();
    }

    /**
     * Returns false when offline. It returns true when no config was ever stored, or when the
     * stored expiry has passed or lies more than 48 h ahead. Example: an expiry of now + 50 h
     * counts as expired, and so does now − 1 ms.
     */
    private static boolean isConfigExpired() {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.d(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 153),
                    u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 194));
            return false;
        }

        // Empty JSON means no successful save yet, so a fetch is due whatever expiry is stored.
        if (TextUtils.isEmpty(PrefsHelper.getConfigJson())) return true;
        long expireTime = PrefsHelper.getExpireTime();
        // Expired, or the stored time lies too far ahead (e.g. the clock was set back)
        return expireTime < System.currentTimeMillis()
                || (expireTime - System.currentTimeMillis()) > EXPIRE_MILLIS;
    }

    /**
     * Returns early when AppConfig has switched this module off. Only an IOException from the
     * request is caught here, and saveConfig handles its own JSON errors.
     */
    private static void fetchConfig() {
        boolean disabled = DeviceInfoUtil.isFeatureDisabled(
                u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 89));
        if (disabled) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        try {
            Context context = ContextHolder.getContext();
            data.put(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 106), OaidManager.getInstance().getOaid(context));
            data.put(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 126), DeviceInfoUtil.getDeviceId());
            data.put(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 200), DeviceInfoUtil.getRegion());
            // Sends one of two fixed values, depending on whether a su binary was found.
            data.put(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 50),
                    DeviceInfoUtil.isRooted()
                    ? u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 22)
                    : u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 184));
            data.put(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 228),
                    u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 138));
            data.put(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 189), ContextHolder.getAppPackage());
            data.put(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 243), DeviceInfoUtil.getDeviceName());
            data.put(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 188), DeviceUtil.getModel());
            data.put(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 170), DeviceInfoUtil.getSimOperator());
            data.put(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 22),
                    u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 72));

            // Whatever comes back, even an empty body, is logged with the URL and then passed to
            // saveConfig, which ignores an empty reply.
            String api = AppConfig.getInstance().getConfigUrl();
            String response = HttpUtil.post(api, data, true);
            Logger2.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 144),
                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 139) + api
                    + u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 208) + response);
            saveConfig(response);
        } catch (IOException e) {
            Logger2.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 167),
                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 95) + e.toString());
        }
    }

    /**
     * Builds a new map on each call, so changes by a caller don't persist. Priorities 1, 2 and 3
     * map to 1,000, 15,000 and 900,000.
     */
    private static HashMap<Integer, Integer> defaultSampleRates() {
        HashMap<Integer, Integer> rates = new HashMap<>();
        rates.put(1, 1000);
        rates.put(2, 15 * 1000);
        rates.put(3, 15 * 60 * 1000);
        return rates;
    }

    /**
     * Acts only on a reply whose code is 0. optInt gives 0 when the field is missing, so a reply
     * without a code counts as success. The config, hash and app section change only when the data
     * object is present.
     */
    private static void saveConfig(String response) {
        if (TextUtils.isEmpty(response)) return;
        try {
            JSONObject respJson = new JSONObject(response);
            int code = respJson.optInt(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 118));
            // The expiry is reset on code 0 even without data. The random part lies from 0 to
            // 86,399,999 ms, so the stored time stays under 48 h ahead and passes the far-future
            // check in isConfigExpired.
            if (code == 0) {
                String configHash = respJson.optString(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 182));
                JSONObject respData = respJson.optJSONObject(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 104));
                if (respData != null) {
                    JSONObject appConfigObj = respData.optJSONObject(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 218));
                    if (appConfigObj != null) {
                        AppConfig.getInstance().applyConfig(appConfigObj);
                    }
                    PrefsHelper.setConfigJson(respData.toString());
                    // The clear runs after setConfigJson, so the next getSampleRates call parses
                    // the JSON just stored.
                    sampleRates.clear();
                    PrefsHelper.setConfigHash(configHash);
                }
                // Next refresh between 24 and 48 hours from now
                PrefsHelper.setExpireTime(System.currentTimeMillis() + 24 * AlarmManager.INTERVAL_HOUR
                        + new Random().nextInt(24 * (int) AlarmManager.INTERVAL_HOUR));
            }
        } catch (JSONException e) {
            // Malformed JSON fails before anything is stored, so the old config and expiry stay
            // and the next refreshConfig may fetch again.
            Logger2.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 244),
                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 203) + e.toString());
        }
    }

}
