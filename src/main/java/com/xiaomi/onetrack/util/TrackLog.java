/*
 * Writes the tracker's messages to the Android debug log; both methods do the same.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

public class TrackLog {
    public static boolean debugEnabled = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
