package com.xiaomi.onetrack.cache.upload;

import com.xiaomi.onetrack.cache.event.EventRecord;

import java.util.ArrayList;

/** One batch of stored addresses to call, and whether the store has no more. */
public class EventBatch {
    public final int count;
    public final ArrayList<EventRecord> records;
    public final boolean finished;

    public EventBatch(int count, ArrayList<EventRecord> records, boolean finished) {
        this.count = count;
        this.records = records;
        this.finished = finished;
    }
}
