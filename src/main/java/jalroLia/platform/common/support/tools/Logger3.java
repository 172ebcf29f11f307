/*
 * Passes a tag and a message straight to Android's debug log through Log.d.
 */
package jalroLia.platform.common.support.tools;

import android.util.Log;

public class Logger3 {
    public static void application(String tag, String msg) {
        Log.d(tag, msg);
    }
}
