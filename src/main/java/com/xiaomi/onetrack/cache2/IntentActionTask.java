/*
 * Handles a broadcast Intent in a background task. For either of two recognised actions it
 * enqueues an upload, with a priority chosen from the action, and then triggers the scheduler's
 * check. Any other action does nothing.
 */
package com.xiaomi.onetrack.cache2;

import android.content.Intent;

import com.xiaomi.onetrack.cache.upload.EventScheduler;
import com.xiaomi.onetrack.util.Logger2;

import guard.runtime.text.strings.decode.StringDecoder;
import guard.runtime.text.strings.decode.StringDecoder2;

public class IntentActionTask implements Runnable {

    public final Intent intent;
    public final IntentReceiver receiver;

    public IntentActionTask(IntentReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        if (action.equals(StringDecoder.adObject(new byte[]{}, 77))
            || action.equals(StringDecoder.adObject(new byte[]{}, 215))) {
            Logger2.debug(StringDecoder2.timer(new byte[]{}, 196),
                StringDecoder2.timer(new byte[]{}, 110));
            // An action equal to this third constant gets priority 0. Every other matching action
            // gets 2.
            int priority = action.equals(
                StringDecoder.adObject(new byte[]{}, 236)) ?
                0 : 2;
            EventUploader.getInstance().enqueue(priority, false);
            // This runs after the enqueue, so the scheduler's check happens once the upload
            // request has been queued.
            EventScheduler.getInstance().triggerCheck();
        }
    }
}
