/*
 * Drives batched event uploads on a Looper thread. Each Message's what value is an upload
 * priority, except 1000, which marks a retry. scheduleMessage keeps at most one pending message
 * per priority, and handleMessage uploads that priority's batch once the upload-key, network and
 * non-empty-store checks pass. A failed upload arms a single retry message; each failed retry
 * doubles currentDelay up to maxDelay, and a successful retry resets it to defaultDelay. The
 * constructor also registers a NetworkReceiver whose callbacks are delivered on this handler.
 */
package com.xiaomi.onetrack.cache2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

import com.xiaomi.onetrack.check.UploadSwitch;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;
import obfuscation.runtime.strings.decoder.impl.StringCipher;
import obfuscation.runtime.strings.decoder.impl.StringDecoder;

public class RetryHandler extends Handler {
    private static final String TAG = null;
    private static final int mediumDelay = 15000;
    private static final int longDelay = 1200000;
    private static final int shortDelay = 5000;
    private final int minDelay;
    private final int defaultDelay;
    private final int maxDelay;
    /**
     * Backoff delay shared by handleMessage and scheduleRetry. It starts at defaultDelay (10,000
     * ms) and is changed only inside scheduleRetry, which runs on the handler's thread.
     */
    private int currentDelay;

    private AtomicBoolean receiverRegistered;
    private BroadcastReceiver receiver;

    public RetryHandler(Looper looper) {
        super(looper);
        this.minDelay = 1 * 1000;
        this.defaultDelay = 10 * 1000;
        this.maxDelay = 20 * 60 * 1000;
        this.currentDelay = defaultDelay;
        this.receiverRegistered = new AtomicBoolean(false);
        this.receiver = new NetworkReceiver(this);
        // Registration comes last, so the receiver and its flag already exist before any broadcast
        // can arrive. A null context from ContextHolder skips registration without any log.
        registerReceiver(ContextHolder.getContext());
    }

    /**
     * 上传优先级 2 的事件；失败时按指数退避重新调度重试消息（1000），成功则重置重试间隔。
     */
    private void scheduleRetry() {
        // 重试
        boolean uploadSuccess = EventUploader.getInstance().uploadBatch(2);
        if (!uploadSuccess) {
            // Drops any retry that is already pending, so the one posted below is the only message
            // 1000 in the queue.
            removeMessages(1000);

            // Example: 10,000 ms becomes 20,000, then 40,000, and so on. After seven failures in a
            // row, 1,280,000 is clamped to the maxDelay of 1,200,000 ms.
            currentDelay *= 2;
            if (currentDelay > maxDelay) {
                currentDelay = maxDelay;
            }

            Logger2.log(StringDecoder.decode(new byte[]{}, 45), StringCipher.decode(new byte[]{}, 131) + currentDelay);
            sendEmptyMessageDelayed(1000, currentDelay);
        } else {
            // A success queues no further retry; later uploads depend on new priority messages
            // being posted.
            currentDelay = defaultDelay;
            Logger2.log(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 33));
        }
    }

    /**
     * Returns the handler's own AtomicBoolean instance, so a caller that changes it changes this
     * handler's state.
     */
    public static AtomicBoolean getReceiverRegistered(RetryHandler handler) {
        return handler.receiverRegistered;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // If any check fails, the message is dropped with no rescheduling, so nothing runs again
        // until another message is posted.
        if (!UploadSwitch.hasUploadKey() || !UploadSwitch.isNetworkUp() ||
                UploadSwitch.isStoreEmpty()) {
            Logger2.log(StringCipher.decode(new byte[]{}, 121),
                    StringCipher.decode(new byte[]{}, 198) + UploadSwitch.hasUploadKey()
                            + StringCipher.decode(new byte[]{}, 19) + UploadSwitch.isNetworkUp()
                            + StringCipher.decode(new byte[]{}, 245) + UploadSwitch.isStoreEmpty());
            return;
        }
        int priority = message.what;
        // 1000 为重试消息
        if (priority == 1000) {
            scheduleRetry();
        } else {
            boolean uploadSuccess = EventUploader.getInstance().uploadBatch(priority);
            Logger2.log(StringDecoder.decode(new byte[]{}, 50), StringCipher.decode(new byte[]{}, 55) + uploadSuccess + StringCipher.decode(new byte[]{}, 209) + priority);
            if (!uploadSuccess) {
                Logger2.log(StringCipher.decode(new byte[]{}, 14), StringCipher.decode(new byte[]{}, 221));
                // Only the first failure arms a retry, and it uses currentDelay without doubling
                // it. Later failures while a retry is pending leave its timer untouched.
                if (!hasMessages(1000)) {
                    sendEmptyMessageDelayed(
                            1000,
                            currentDelay
                    );
                    Logger2.log(StringCipher.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 62) + currentDelay);
                }
            }
        }
    }

    /**
     * Schedules a message based on the priority and optional cancellation of existing tasks.
     *
     * @param priority    The priority level of the message.
     * @param cancelTasks Whether to cancel existing tasks of the same priority.
     */
    /**
     * 调度消息根据优先级和可选的取消已存在的任务。
     *
     * @param priority    消息的优先级
     * @param cancelTasks 是否取消具有相同优先级的已存在任务
     */
    public void scheduleMessage(int priority, boolean cancelTasks) {
        // While a retry is pending, requests for every priority are logged and ignored, and
        // nothing is queued for them.
        if (hasMessages(1000)) {
            Logger2.log(StringCipher.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 107) + priority);
            return;
        }

        if (cancelTasks) {
            removeMessages(priority);  // 取消当前优先级的任务
        }

        if (!hasMessages(priority)) {
            // With cancelTasks set, the old message was just removed and the new one posts at once
            // (delay 0). Otherwise the priority's UploadSwitch interval applies, and an already
            // queued message keeps its original timer.
            long delay = cancelTasks ? 0 : UploadSwitch.getInterval(priority);
            Logger2.log(StringCipher.decode(new byte[]{}, 68),
                    StringCipher.decode(new byte[]{}, 64) + priority +
                            StringCipher.decode(new byte[]{}, 126) +
                            delay);
            sendDelayed(priority, delay);
        }
    }

    private void registerReceiver(Context context) {
        if (context == null) return;
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringCipher.decode(new byte[]{}, 171));

            // Passing this handler as the scheduler makes the receiver's callbacks run on this
            // handler's Looper thread. Any exception is only logged, which leaves the receiver
            // unregistered.
            context.registerReceiver(receiver, intentFilter, null, this);
        } catch (Exception e) {
            // 捕获异常，并记录日志
            Logger2.log(StringDecoder.decode(new byte[]{}, 20),
                    StringCipher.decode(new byte[]{}, 211) + e);
        }
    }

    /**
     * Sends a delayed message with the specified priority and delay.
     *
     * @param priority The priority of the message.
     * @param delay    The delay before sending the message.
     */
    /**
     * 发送具有指定优先级和延迟的消息。
     *
     * @param priority 消息的优先级
     * @param delay    消息发送前的延迟
     */
    private void sendDelayed(int priority, long delay) {
        // Removing first keeps at most one pending message per priority, even if a caller reaches
        // here while one is still queued.
        removeMessages(priority);  // 移除相同优先级的旧消息
        Logger2.log(StringDecoder.decode(new byte[]{}, 86),
                StringDecoder.decode(new byte[]{}, 227) + priority +
                        StringCipher.decode(new byte[]{}, 50) + delay);
        sendEmptyMessageDelayed(priority, delay);
    }

    public void startRetry() {
        // The work is handed to TaskExecutor as a RetryHandlerTask instead of running on the
        // caller's thread.
        TaskExecutor.execute(new RetryHandlerTask(this));
    }
}
