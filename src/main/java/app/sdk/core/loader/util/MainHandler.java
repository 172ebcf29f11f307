/*
 * Returns the Handler given by the other MainHandler class's getHandler method.
 */
package app.sdk.core.loader.util;

import android.os.Handler;

public class MainHandler {
    public static Handler get() {
        return jalroLia.platform.net.StringDecoder2.util.MainHandler.getHandler();
    }
}
