/*
 * Turns the event's payload into records through the cache EventBatch and inserts them into the
 * given database one at a time. Only after all inserts does it ask EventScheduler to check, so the
 * check sees every record. A null list stops before any insert or check.
 */
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.cache.event.EventBatch;
import com.xiaomi.onetrack.cache.event.EventRecord;
import com.xiaomi.onetrack.cache.upload.EventScheduler;
import com.xiaomi.onetrack.event.EventData;

import java.util.List;

/** Keeps each address an event asks to have called, for the scheduler to call. */
public class QueryTask implements Runnable {
    public final EventDatabase database;
    public final EventData data;

    public QueryTask(EventDatabase database, EventData data) {
        this.database = database;
        this.data = data;
    }

    @Override
    public void run() {
        List<EventRecord> records = new EventBatch(data.getAppId(), data.getPackageName(), data.getSessionId(),
                data.getPayload().toString()).getEvents();
        if (records == null) {
            return;
        }
        for (EventRecord record : records) {
            EventDatabase.insertEvent(database, record);
        }
        EventScheduler.getInstance().triggerCheck();
    }
}
