package adsdk.core.internal.stats.event;

import java.util.HashMap;
import java.util.Map;

/** The stats session: the time spent in ad activities since the engine started, added to each event. */
public class StatsSession {
    private static final StatsSession INSTANCE = new StatsSession();
    private int adTime;

    public static StatsSession getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        adTime = 0;
    }

    public synchronized void addTime(int millis) {
        adTime += millis;
    }

    public synchronized void addEvent(String event, Map<String, Object> data) {
        data.put("ad_time", adTime);
    }

    public HashMap<String, Object> buildMap(int code, String key, String value) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        map.put("key", key);
        map.put("value", value);
        return map;
    }
}
