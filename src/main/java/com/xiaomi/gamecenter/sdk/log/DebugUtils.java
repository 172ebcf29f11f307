package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

public class DebugUtils {
    /** True when the SDK's log tag is set to debug level on the device. */
    public static boolean isDebug() {
        return Log.isLoggable(Logger.DEF_TAG, Log.DEBUG);
    }
}
