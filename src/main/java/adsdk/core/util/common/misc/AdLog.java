/*
 * Static wrappers over android.util.Log that write a tagged message at debug, error or info level.
 */
package adsdk.core.util.common.misc;

import android.util.Log;

public class AdLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
