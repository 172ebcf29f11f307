package app.hook.base.util.tools;

import android.util.Log;

public class Logger3 {
    public static void application(String tag, String msg) {
        Log.d(tag, msg);
    }
}
