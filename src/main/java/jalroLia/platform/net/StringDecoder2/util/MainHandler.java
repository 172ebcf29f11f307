package jalroLia.platform.net.StringDecoder2.util;

import android.os.Handler;

import jalroLia.platform.net.StringDecoder2.HandlerUtils;

public class MainHandler {
    public static class Holder {
        public static final Handler busy = HandlerUtils.createHandler();

        public static Handler busy() {
            return busy;
        }
    }

    public static void post(Runnable r) {
        Holder.busy().post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        Holder.busy().postDelayed(r, delayMillis);
    }

    public static Handler busy() {
        return Holder.busy();
    }
}
