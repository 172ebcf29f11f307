/*
 * Returns the Handler from MainHandler.getHandler, for callers that post work through it.
 */
package core.sdk.base.util;

import android.os.Handler;

import jalroLia.platform.net.StringDecoder2.util.MainHandler;

public class UiThread {
    public static Handler getHandler() {
        return MainHandler.getHandler();
    }
}
