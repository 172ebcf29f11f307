/*
 * Pass-through to android.util.Log under several aliases: d, debug and log go to Log.d, e, error,
 * logError and logException to Log.e, i and info to Log.i, and warn to Log.w. No method checks the
 * switches, which only callers read. buildTag and tag return their argument unchanged.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

public class Logger2 {
    // debug switches of the tracker; all off in a release run
    public static boolean enabled = false;
    public static boolean debugEnabled = false;
    public static boolean debugMode = false;
    public static boolean DEBUG = false;
    public static boolean FLAG_DEBUG = false;

    /**
     * Returns the tag as given, with no prefix or shortening.
     */
    public static String buildTag(String tag) {
        return tag;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * Same as the three-argument error and e, writing at error level with the throwable's stack
     * trace.
     */
    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static String tag(String tag) {
        return tag;
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
