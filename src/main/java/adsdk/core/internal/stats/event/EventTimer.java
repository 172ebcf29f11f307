package adsdk.core.internal.stats.event;

import adsdk.core.common.util.store.LaunchGate;

/** The time the stats engine's clock was last synced at start or refreshed. */
public class EventTimer {
    private static final EventTimer INSTANCE = new EventTimer();
    private long time;

    public static EventTimer getInstance() {
        return INSTANCE;
    }

    public void syncTime() {
        time = LaunchGate.getInstance().getNow().getTime();
    }

    public void refreshTime() {
        time = LaunchGate.getInstance().getNow().getTime();
    }
}
