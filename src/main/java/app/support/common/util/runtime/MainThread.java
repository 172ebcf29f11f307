/*
 * Passes each runnable straight on to MainHandler.post.
 */
package app.support.common.util.runtime;

import jalroLia.platform.net.StringDecoder2.util.MainHandler;

public class MainThread {
    public static void post(Runnable runnable) {
        MainHandler.post(runnable);
    }
}
