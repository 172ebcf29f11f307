/*
 * Thin wrapper that passes each call straight to android.util.Log at the matching level. No method
 * here checks the enabled flag, so every call logs.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

public class Logger {
    /**
     * The methods below don't read this, so any gating falls to callers.
     */
    public static boolean enabled = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
