package com.xiaomi.onetrack.check;

/** Fetches the config of one event whose server version is newer, then lets a later version schedule again. */
public class MessageTask implements Runnable {
    public final ConfigManager.ConfigHandler handler;
    public final String eventId;

    public MessageTask(ConfigManager.ConfigHandler handler, String eventId) {
        this.handler = handler;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        ConfigManager.fetchById(eventId);
        ConfigManager.getEnabledFlags().remove(eventId);
    }
}
