/*
 * Writes a message to Android's debug log under the fixed tag Logger2.
 */
package jalroLia.platform.common.common.support;

import android.util.Log;

public class Logger2 {
    public static void log(String msg) {
        Log.d("Logger2", msg);
    }
}
