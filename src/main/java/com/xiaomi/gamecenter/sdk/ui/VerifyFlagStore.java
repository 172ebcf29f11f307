/*
 * Keeps a process-wide map of named boolean flags that other code sets, clears and queries. All
 * three static methods are synchronized on the class, so they share one lock over the map. Each
 * query also records a tracking count whose number depends on the caller's boolean argument.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

import guard.strings.guard.decoder.decoder.StringDecoder;
import guard.strings.guard.decoder.decoder.StringDecoder2;

public class VerifyFlagStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A key that was never set or cleared is absent from this map, and isFlagSet treats that the
     * same as false.
     */
    private static Map<String, Boolean> flags = new HashMap<>();
    private static boolean isReported = false;
    private static final String tag = StringDecoder2.decode(new byte[]{}, 132);

    private VerifyFlagStore() {
    }

    public static synchronized void clearFlag(String str) {
        Object[] objArr = {str};
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Stores false instead of removing the key; callers see the same result as they would
            // for a missing key.
            flags.put(str, false);
        }
    }

    /**
     * Returns false for an unknown key. z only chooses which count is tracked: 2094 with an event
     * type when true, 2092 otherwise. It never changes the returned value.
     */
    public static synchronized boolean isFlagSet(boolean z, String str) {
        Object[] objArr = {Byte.valueOf(z ? 1 : (byte) 0), str};
        Class cls = Boolean.TYPE;
        Class[] clsArr = new Class[2];
        clsArr[0] = cls;
        clsArr[1] = String.class;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 1089, clsArr, cls);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (z) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2094).eventType(StringDecoder.decode(new byte[]{}, 175)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2092).build());
        }
        Boolean bool = flags.get(str);
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }

    public static synchronized void setFlag(String str) {
        Object[] objArr = {str};
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).isSupported) {
            flags.put(str, true);
        }
    }
}
