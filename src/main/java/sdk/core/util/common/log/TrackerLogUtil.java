/*
 * Writes msg to the Android log at error level under tag.
 */
package sdk.core.util.common.log;

import android.util.Log;

public class TrackerLogUtil {
    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
