/*
 * Sends all posts to one shared Handler built by HandlerUtils.
 */
package jalroLia.platform.net.StringDecoder2.util;

import android.os.Handler;

import jalroLia.platform.net.StringDecoder2.HandlerUtils;

public class MainHandler {
    /**
     * As a nested holder class, the Handler is created only when Holder is first used, on the
     * first post or getHandler call.
     */
    public static class Holder {
        public static final Handler handler = HandlerUtils.createHandler();

        public static Handler getHandler() {
            return handler;
        }
    }

    public static void post(Runnable r) {
        Holder.getHandler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        Holder.getHandler().postDelayed(r, delayMillis);
    }

    public static Handler getHandler() {
        return Holder.getHandler();
    }
}
