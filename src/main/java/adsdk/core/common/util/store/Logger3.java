/*
 * Sends a tagged message to Android's error log through Log.e.
 */
package adsdk.core.common.util.store;

import android.util.Log;

public class Logger3 {
    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
