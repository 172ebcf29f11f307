/*
 * Forwards each given Runnable, unchanged, to MainHandler.post.
 */
package com.ixronor;

import jalroLia.platform.net.StringDecoder2.util.MainHandler;

public class MainThreadRunner {
    public static void runOnMainThread(Runnable runnable) {
        MainHandler.post(runnable);
    }
}
