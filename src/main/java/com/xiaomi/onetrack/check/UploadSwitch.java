/*
 * Static checks consulted around uploading: whether a key and version exist and the feature is not
 * disabled, whether the store is flagged empty, whether the network is connected, and the wait for
 * a priority. The empty flag is process-wide state, volatile and behind synchronized accessors.
 */
package com.xiaomi.onetrack.check;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.UploadKeyManager;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger2;

import strings.core.runtime.decode.support.StringDecoder;

public class UploadSwitch {
    private static String tag = StringDecoder.adObject(new byte[]{}, 42);
    // whether the event store is empty, so that there is nothing to upload
    private static volatile boolean storeEmpty = false;
    private static volatile boolean pending = true;

    public static boolean hasUploadKey() {
        try {
            String[] keyAndVersion = UploadKeyManager.getInstance().getKeyAndVersion();
            // Both entries must be non-empty; an array shorter than two throws, is logged, and
            // yields false.
            boolean hasValid = !TextUtils.isEmpty(keyAndVersion[0]) && !TextUtils.isEmpty(keyAndVersion[1]);
            boolean unsupported = DeviceInfoUtil.isFeatureDisabled(tag);
            return hasValid && !unsupported;
        } catch (Exception e) {
            Logger2.logException(tag, StringDecoder.adObject(new byte[]{}, 130), e);
        }
        return false;
    }

    public static synchronized boolean isStoreEmpty() {
        return storeEmpty;
    }

    public synchronized static void setStoreEmpty(boolean flag) {
        storeEmpty = flag;
    }

    public static boolean isNetworkUp() {
        return com.xiaomi.onetrack.network.NetworkUtils.isNetworkConnected();
    }

    public static int getInterval(int priority) {
        // 如果是调试模式直接返回0，不用等待
        if (Logger2.debugMode) {
            Logger2.log(tag, StringDecoder.adObject(new byte[]{}, 253));
            return 0;
        }
        int interval = 60 * 1000; // 默认间隔, 60s
        try {
            // The list is indexed by priority + 1, so priority 0 reads element 1; a null list,
            // out-of-range index or null entry keeps the 60 s default.
            interval = GlobalConfigManager.getSampleRates().get(priority + 1);
        } catch (Exception e) {
            // ignore
        }
        Logger2.log(tag, StringDecoder.adObject(new byte[]{}, 65) + interval);
        return interval;
    }
}
