/*
 * Runs submitted tasks one after another on a single background HandlerThread that is created on
 * first use and shared by every caller. post logs the calling thread's id, makes sure the handler
 * exists, and then queues the task on that thread's looper. Tasks therefore run in posting order
 * and never on the caller's thread.
 */
package com.xiaomi.onetrack.cache2;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import guard.runtime.text.strings.decode.StringDecoder;
import guard.runtime.text.strings.decode.StringDecoder2;

/**
 * 唯一的HandlerThread 线程的handler 调动
 */
public class BackgroundPoster {
    private static Handler handler;
    private static String threadName = StringDecoder2.timer(new byte[]{}, 104);
    private static final String tag = StringDecoder2.timer(new byte[]{}, 211);

    public static void ensureHandler() {
        // The first null test skips the class lock once the handler exists. The second test,
        // inside the lock, stops two racing first callers from each starting a thread.
        if (handler == null) {
            synchronized (BackgroundPoster.class) {
                if (handler == null) {
                    Log.d(StringDecoder.adObject(new byte[]{}, 18),
                        StringDecoder.adObject(new byte[]{}, 158)
                            + Thread.currentThread().getId());
                    HandlerThread thread = new HandlerThread(threadName);
                    // The thread has to be started before getLooper is called, because getLooper
                    // waits until the thread's looper is ready.
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable r) {
        Log.d(StringDecoder2.timer(new byte[]{}, 246),
            StringDecoder2.timer(new byte[]{}, 98)
                + Thread.currentThread().getId());
        ensureHandler();
        handler.post(r);
    }
}
