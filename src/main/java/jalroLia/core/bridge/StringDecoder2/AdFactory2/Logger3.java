/*
 * Sends a tagged message to the Android log at debug level.
 */
package jalroLia.core.bridge.StringDecoder2.AdFactory2;

import android.util.Log;

public class Logger3 {
    public static void busy(String tag, String msg) {
        Log.d(tag, msg);
    }
}
