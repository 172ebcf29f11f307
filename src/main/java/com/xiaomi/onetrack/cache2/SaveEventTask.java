/*
 * Carries one event name and value to EventCache.saveEvent, which runs on whichever thread runs
 * this task.
 */
package com.xiaomi.onetrack.cache2;

public class SaveEventTask implements Runnable {
    public final String eventName;
    public final String eventValue;

    public SaveEventTask(String eventName, String eventValue) {
        this.eventName = eventName;
        this.eventValue = eventValue;
    }

    @Override
    public void run() {
        EventCache.saveEvent(eventName, eventValue);
    }
}
