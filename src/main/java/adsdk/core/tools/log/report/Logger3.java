/*
 * Sends tagged messages to Android's debug log; both methods write at debug level.
 */
package adsdk.core.tools.log.report;

import android.util.Log;

public class Logger3 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        Log.d(tag, msg);
    }
}
