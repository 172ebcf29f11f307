package com.xiaomi.onetrack.check;

/** Fetches the config of one event whose server version is newer, then lets a later version schedule again. */
public class MessageTask implements Runnable {
    public final EventConfigFetcher.ConfigHandler handler;
    public final String eventId;

    public MessageTask(EventConfigFetcher.ConfigHandler handler, String eventId) {
        this.handler = handler;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        EventConfigFetcher.fetchById(eventId);
        EventConfigFetcher.getScheduledFetches().remove(eventId);
    }
}
