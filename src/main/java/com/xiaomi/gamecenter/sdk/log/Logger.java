/*
 * Thin wrappers over android.util.Log. The one-argument e logs under the fixed tag "Logger", not
 * under DEF_TAG.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

public class Logger {
    /**
     * DebugUtils.isDebug also checks this tag.
     */
    public static final String DEF_TAG = "MiGameSdk";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e("Logger", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
