package com.xiaomi.onetrack.cache2;

/** Brings a waiting retry forward: it runs now instead of after its back-off delay. */
public class RetryHandlerTask implements Runnable {
    public final RetryHandler handler;

    public RetryHandlerTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.hasMessages(1000)) {
            handler.removeMessages(1000);
            handler.sendEmptyMessage(1000);
        }
    }
}
