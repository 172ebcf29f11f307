/*
 * Forwards a runnable to the platform library's MainHandler.post.
 */
package app.hook.base.util.tools;

public class MainHandler {
    public static void post(Runnable runnable) {
        jalroLia.platform.net.StringDecoder2.util.MainHandler.post(runnable);
    }
}
