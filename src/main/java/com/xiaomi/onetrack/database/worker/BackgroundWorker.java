/*
 * Runs posted tasks one after another on a single background thread that is created lazily on
 * first use.
 */
package com.xiaomi.onetrack.database.worker;

import android.os.Handler;
import android.os.HandlerThread;

import stringguard.runtime.core.codec.text.StringDecoder;
import stringguard.runtime.core.codec.text.TextDecoder;

public class BackgroundWorker {
    private static Handler handler;
    private static String threadName = TextDecoder.decode(new byte[]{}, 138);
    private static final String tag = StringDecoder.decode(new byte[]{}, 80);

    private static void initHandler() {
        // Double-checked: the unlocked test skips the lock once the handler exists, and the locked
        // test keeps two first callers from starting two threads.
        if (handler == null) {
            synchronized (BackgroundWorker.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        initHandler();
        handler.post(runnable);
    }
}
