/*
 * Makes a Handler bound to the main looper, so work posted to it runs on the UI thread.
 */
package jalroLia.platform.net.StringDecoder2;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    public static Handler createHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
