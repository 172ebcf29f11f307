package app.core.ads;

import java.util.HashMap;

import adsdk.core.internal.stats.event.StatsEngine;

/** The ad SDK's entry for the app's key behaviour events (levels and events), which its stats engine tracks. */
public class KeyBehaviorTracker {
    private static final KeyBehaviorTracker INSTANCE = new KeyBehaviorTracker();

    public static KeyBehaviorTracker getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String eventId, HashMap<String, String> map) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (map != null) {
            params.putAll(map);
        }
        StatsEngine.getInstance().track(eventId, params);
    }
}
