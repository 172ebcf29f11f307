/*
 * Delivers cached events to a callback on a worker thread. It reads the entries through
 * EventCache.readCachedEvents and passes two string fields of each entry to the callback. It then
 * deletes every cache file and resets the sending flag that sendCachedEvents set before queuing
 * this task.
 */
package com.xiaomi.onetrack.cache2;

import java.util.List;

import org.json.JSONObject;

import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2;
import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975;
import com.xiaomi.onetrack.api.EventCallback;
import com.xiaomi.onetrack.util.Logger2;

public final class CacheUploadTask implements Runnable {
    public final EventCallback callback;

    public CacheUploadTask(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> readCachedEvents = EventCache.readCachedEvents();
            // A null list means today's file is absent; the clear below still runs in that case.
            if (readCachedEvents != null && readCachedEvents.size() > 0) {
                for (JSONObject jSONObject : readCachedEvents) {
                    this.callback.onEvent(jSONObject.optString(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 79)), jSONObject.optString(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 46)));
                }
            }
            // True deletes today's file as well, so delivered entries are not read again.
            EventCache.clearCache(true);
        } catch (Exception e) {
            Logger2.error(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 234),
                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 26) + e.toString());
        }
        // Runs after the try block, so a caught failure still resets the flag; otherwise
        // isSendable would stay false and no later upload could be queued.
        EventCache.setSending(false);
    }
}
