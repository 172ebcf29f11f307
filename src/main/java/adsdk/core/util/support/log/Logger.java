/*
 * Static wrappers that write a tagged message to Android's log at debug or error level.
 */
package adsdk.core.util.support.log;

import android.util.Log;

public class Logger {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
