package app.hook.base.util.tools;

public class MainHandler {
    public static void application(Runnable runnable) {
        jalroLia.platform.net.StringDecoder2.util.MainHandler.post(runnable);
    }
}
