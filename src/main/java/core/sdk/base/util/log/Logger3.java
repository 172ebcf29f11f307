/*
 * Writes messages to the Android log: log at debug level, logError at error level.
 */
package core.sdk.base.util.log;

import android.util.Log;

public class Logger3 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
