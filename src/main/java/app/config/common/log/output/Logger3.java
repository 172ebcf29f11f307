/*
 * Writes a tagged message to Android's debug log; ForegroundWatcher reports its polling through
 * it.
 */
package app.config.common.log.output;

import android.util.Log;

public class Logger3 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
