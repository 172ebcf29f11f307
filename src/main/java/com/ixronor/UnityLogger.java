/*
 * Logs at debug, error and info levels through Android's Log, but only while the public static
 * enabled switch is true; setting it to false silences all three.
 */
package com.ixronor;

import android.util.Log;

public class UnityLogger {
    // the game's setLogFlag switches the bridge's log; on as shipped
    public static boolean enabled = true;

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
