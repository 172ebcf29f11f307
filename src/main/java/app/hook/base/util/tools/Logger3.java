/*
 * Writes a message to the Android log at debug level under the tag.
 */
package app.hook.base.util.tools;

import android.util.Log;

public class Logger3 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
