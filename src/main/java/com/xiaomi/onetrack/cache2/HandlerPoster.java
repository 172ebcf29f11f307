/*
 * Queues tasks in order on its own background HandlerThread, which is created on the first post.
 * Because the handler is a separate static field, this thread is distinct from the one
 * BackgroundPoster uses.
 */
package com.xiaomi.onetrack.cache2;

import android.os.Handler;
import android.os.HandlerThread;

import guard.runtime.text.strings.decode.StringDecoder2;

/**
 * 唯一的HandlerThread 线程的handler 调动
 */
public class HandlerPoster {
    private static Handler handler;
    private static String threadName = StringDecoder2.timer(new byte[]{}, 180);
    private static final String tag = StringDecoder2.timer(new byte[]{}, 104);

    private static void ensureHandler() {
        // Double-checked locking, so only one thread and one handler are ever created, even when
        // the first posts race.
        if (handler == null) {
            synchronized (HandlerPoster.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable r) {
        ensureHandler();
        handler.post(r);
    }
}
