package app.config.common.log.output;

import android.util.Log;

public class Logger3 {
    public static void busy(String tag, String msg) {
        Log.d(tag, msg);
    }
}
