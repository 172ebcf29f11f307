/*
 * Forwards tagged error and warning messages straight to Android's Log class.
 */
package ad.core.support.common.util;

import android.util.Log;

public class Logger3 {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
