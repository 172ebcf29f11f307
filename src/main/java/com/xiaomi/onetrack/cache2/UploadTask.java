/*
 * Stores one event and then asks the uploader to enqueue work at the event's type. After the
 * insert, the event is also handed to the cache package's EventDatabase singleton for asynchronous
 * loading. A debug line then records the event's session id and payload.
 */
package com.xiaomi.onetrack.cache2;

import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.util.Logger2;

import guard.runtime.text.strings.decode.StringDecoder;
import guard.runtime.text.strings.decode.StringDecoder2;

public class UploadTask implements Runnable {

    public final EventDatabase storage;
    public final EventData event;

    public UploadTask(EventDatabase storage, EventData event) {
        this.storage = storage;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // If the insert throws, the async load, the log line and the enqueue are all skipped.
            EventDatabase.insertEvent(storage, event);
            com.xiaomi.onetrack.cache.EventDatabase.getInstance().loadAsync(event);
            Logger2.debug(StringDecoder.adObject(new byte[]{0x25,0x53,0x36,0x58,0x2C,0x61,0x0, 0x6e, 0x0f, 0x68, 0x0d, 0x7f},96),
                    StringDecoder.adObject(new byte[]{},96) +
                            event.getSessionId() + StringDecoder2.timer(new byte[]{}, 163) + event.getPayload().toString());

            // The event type is passed in the same argument that IntentActionTask fills with 0 or
            // 2.
            EventUploader.getInstance().enqueue(event.getType(), false);
        } catch (Exception e) {
            // The exception is logged and the event is not retried here.
            Logger2.error(StringDecoder.adObject(new byte[]{},72), StringDecoder.adObject(new byte[]{},224), e);
        }
    }
}
