package adsdk.core.internal.stats.event;

import adsdk.core.common.util.store.StatsClock;

/** The time the stats engine's clock was last synced at start or refreshed. */
public class EventTimer {
    private static final EventTimer INSTANCE = new EventTimer();
    private long time;

    public static EventTimer getInstance() {
        return INSTANCE;
    }

    public void syncTime() {
        time = StatsClock.getInstance().getNow().getTime();
    }

    public void refreshTime() {
        time = StatsClock.getInstance().getNow().getTime();
    }
}
