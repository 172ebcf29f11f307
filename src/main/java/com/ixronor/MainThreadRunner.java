package com.ixronor;

import jalroLia.platform.net.StringDecoder2.util.MainHandler;

public class MainThreadRunner {
    public static void busy(Runnable runnable) {
        MainHandler.post(runnable);
    }

    public static void post(Runnable runnable) {
        MainHandler.post(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        MainHandler.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        MainHandler.post(runnable);
    }
}
