/*
 * Singleton that owns a background HandlerThread and schedules cached-event uploads on it.
 * getInstance builds it lazily using double-checked locking on the volatile field. The constructor
 * starts the thread, binds a SchedulerHandler to that thread's looper, and registers a broadcast
 * receiver for one action. triggerCheck queues message 0 after the delay that
 * UploadSwitch.getInterval gives. Any message other than MSG_CHECK runs
 * CacheUploader.uploadCachedEvents, while MSG_CHECK only tests the network and, if it is
 * connected, queues message 0 one second later.
 */
package com.xiaomi.onetrack.cache.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.check.UploadSwitch;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

import text.strings.text.decoding.decoding.StringDecoder;
import text.strings.text.decoding.decoding.StringDecoder2;

public class EventScheduler {
    private static final String TAG = null;
    private static volatile EventScheduler instance;
    /**
     * Initialized before the constructor body runs, so the receiver already exists when
     * registerReceiver is called.
     */
    private BroadcastReceiver receiver = new EventSchedulerReceiver(this);
    private SchedulerHandler handler;
    static final int MSG_CHECK = 10;

    private EventScheduler() {
        HandlerThread thread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 34));
        // The thread must be started first, because getLooper returns null for a thread that is
        // not alive.
        thread.start();
        handler = new SchedulerHandler(thread.getLooper());
        // If the held context is null, registration is skipped silently.
        registerReceiver(ContextHolder.getContext());
    }

    public static SchedulerHandler getHandler(EventScheduler scheduler) {
        return scheduler.handler;
    }

    public void triggerCheck() {
        // Repeated calls while message 0 is pending are ignored, so they never push the pending
        // upload further back.
        handler.schedule(0);
    }

    public static EventScheduler getInstance() {
        if (instance == null) {
            synchronized (EventScheduler.class) {
                if (instance == null) {
                    instance = new EventScheduler();
                }
            }
        }
        return instance;
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, 16));
            context.registerReceiver(this.receiver, filter);
        } catch (Exception e) {
            Logger2.d(StringDecoder2.decode(new byte[]{}, 236),
                    StringDecoder2.decode(new byte[]{}, 41) + e);
        }
    }

    /**
     * Scheduler handler
     */
    public static final class SchedulerHandler extends Handler {

        public SchedulerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Schedule a message for handling
         *
         * @param what the message
         */
        public void schedule(int what) {
            // An already-queued message with the same what wins. The new request is only logged.
            if (!hasMessages(what)) {
                long interval = UploadSwitch.getInterval(what);

                Logger2.d(StringDecoder2.decode(new byte[]{}, 137),
                        StringDecoder2.decode(new byte[]{}, 206) + what
                        + StringDecoder.decode(new byte[]{}, 18) + interval);

                sendDelayed(what, interval);
            } else
                Logger2.d(StringDecoder.decode(new byte[]{}, 247),
                        StringDecoder2.decode(new byte[]{}, 31) + what);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.d(StringDecoder2.decode(new byte[]{}, 178),
                    StringDecoder2.decode(new byte[]{}, 97) + msg.what);
            // Example: MSG_CHECK (10) arriving while connected queues message 0 for 1000 ms, and
            // that message then uploads. When not connected, nothing more happens.
            if (msg.what == MSG_CHECK) {
                boolean connected = NetworkUtils.isNetworkConnected();
                Logger2.d(StringDecoder2.decode(new byte[]{}, 13),
                        StringDecoder.decode(new byte[]{}, 71) + connected);
                if (connected)
                    sendDelayed(0, 1000);
                return;
            }
            CacheUploader.uploadCachedEvents();
        }

        /**
         * Cancel all callbacks and messages
         */
        public void cancelAll() {
            // A null token makes the handler remove every pending callback and message, whatever
            // its what.
            removeCallbacksAndMessages(null);
        }

        /**
         * Send a delayed message:<br>
         * <ul>
         * <li>Remove previous message first</li>
         * <li>Send message delayed with the specific time</li>
         * </ul>
         *
         * @param what  message
         * @param delay delay time
         */
        private void sendDelayed(int what, long delay) {
            // Removing first keeps at most one pending message per what value.
            removeMessages(what);
            Logger2.d(StringDecoder.decode(new byte[]{}, 250),
                    StringDecoder.decode(new byte[]{}, 23) + what
                    + StringDecoder2.decode(new byte[]{}, 39) + delay);
            sendEmptyMessageDelayed(what, delay);
        }

    }

}
