/*
 * Runs the task at once on the main looper's thread, and otherwise queues it through MainHandler.
 */
package jalroLia.platform.net.StringDecoder2.util;

import android.os.Looper;

public class MainThread {
    public static void runOnMainThread(Runnable runnable) {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (isMainThread) runnable.run();
        else MainHandler.post(runnable);
    }
}
