package com.xiaomi.onetrack.cache2;

import java.util.ArrayList;

import org.json.JSONArray;

/** One batch of stored events read for upload, with their row ids and whether it is the last. */
public class CacheEntry {
    public final JSONArray events;
    public final int count;
    public final ArrayList<Long> eventIds;
    public final boolean isLast;

    public CacheEntry(JSONArray events, int count, ArrayList<Long> eventIds, boolean isLast) {
        this.events = events;
        this.count = count;
        this.eventIds = eventIds;
        this.isLast = isLast;
    }
}
