package adsdk.core.internal.stats.manager;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.internal.stats.event.StatsEngine;
import adsdk.core.internal.stats.upload.EventQueue;

/**
 * The stats engine's state (0 stopped, 1 running), its numbers (limits), the parameters added to every event
 * and the values kept for single events.
 */
public class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();
    public HashMap<String, Object> extraParams = new HashMap<String, Object>();
    private final HashMap<String, HashMap<String, String>> cache = new HashMap<String, HashMap<String, String>>();
    private final HashMap<String, Integer> numbers = new HashMap<String, Integer>();
    private int state;

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    // the engine runs once it has started
    public void check() {
        state = 1;
    }

    // the events left from the last run are sent once the engine has started
    public void finish() {
        EventQueue.getInstance().flush();
    }

    public void stop() {
        state = 0;
    }

    public void setLimit(String key, int limit) {
        numbers.put(key, limit);
    }

    public Object getInfo(String key, int defaultValue) {
        Integer number = numbers.get(key);
        return number == null ? defaultValue : number;
    }

    public void putString(String event, HashMap<String, String> values) {
        cache.put(event, values);
    }

    public Map<String, String> getCache(String event, int defaultValue) {
        HashMap<String, String> values = cache.get(event);
        return values == null ? new HashMap<String, String>() : values;
    }

    public void sendOne(String event) {
        StatsEngine.getInstance().track(event, new HashMap<String, Object>(getCache(event, 0)));
    }

    public void reportData(Map<String, Object> params) {
        EventQueue.getInstance().dispatch(null, params);
    }
}
