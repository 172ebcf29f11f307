/*
 * Caches the device OAID string and limits how many times it is fetched. getInstance lazily
 * creates one shared instance with double-checked locking on a volatile field. getOaid runs under
 * the instance lock, so only one lookup runs at a time. A lookup uses the system identifier when
 * DeviceInfoUtil reports it available, and otherwise tries the provider helper and then the
 * settings helper.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.EnvironmentUtils;
import com.xiaomi.onetrack.util.IdentifierUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.helpers.ProviderOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.SettingsOaidHelper;

import obfuscator.runtime.obfuscator.strings.strings.StringDecoder2;

public class OaidManager {

    private static final String TAG = "";

    private static volatile OaidManager instance = null;

    private volatile boolean isLoading = false;

    private volatile String oaid = "";

    /**
     * Each lookup attempt, whether it succeeds or not, adds one to retryCount. After three calls
     * that cache nothing, with counts 1, 2 and 3, later calls return the cached value without
     * querying again.
     */
    private final int MAX_RETRY = 3;
    private volatile int retryCount = 0;

    public OaidManager() {
    }

    public static OaidManager getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    private boolean isRetryExhausted() {
        return retryCount >= MAX_RETRY;
    }

    public String getOaid(Context context) {
        synchronized (this) {
            // Calls from the main thread are refused: with debug logging on they throw so the
            // misuse surfaces, otherwise they log and return an empty string.
            if (EnvironmentUtils.isMainThread()) {
                if (Logger2.debugEnabled) {
                    throw new IllegalStateException(StringDecoder2.adObject(new byte[]{}, 182));
                } else {
                    Logger2.e(TAG, StringDecoder2.adObject(new byte[]{}, 11));
                    return "";
                }
            }

            // Once a non-empty value is cached, it is returned without changing retryCount.
            if (oaid != null && !oaid.equals("")) {
                return oaid;
            }

            if (isRetryExhausted()) {
                Logger2.d(TAG, StringDecoder2.adObject(new byte[]{}, 127));
                return oaid;
            }
            if (DeviceInfoUtil.isSystemOaidAvailable()) {
                // The system result is cached and returned even when it is null or empty, so the
                // next call tries again until the limit is reached.
                oaid = IdentifierUtils.getOaid(context);
                retryCount++;
                return oaid;
            } else {
                String oaid2get = new ProviderOaidHelper().getOaid(context);
                if (oaid2get != null && !oaid2get.equals("")) {
                    oaid = oaid2get;
                    retryCount++;
                    return oaid2get;
                }
                // Reached only when the provider helper gave null or an empty string.
                oaid2get = new SettingsOaidHelper().getOaid(context);
                if (oaid2get != null && !oaid2get.equals("")) {
                    oaid = oaid2get;
                    retryCount++;
                    return oaid2get;
                }
                retryCount++;
                return oaid;
            }
        }
    }

}
