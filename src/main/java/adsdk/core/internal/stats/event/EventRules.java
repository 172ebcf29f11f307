package adsdk.core.internal.stats.event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import adsdk.core.internal.stats.upload.EventQueue;

/**
 * The stats engine's event rules: the events let through in the filtering mode, the events with a report of
 * their own, and the scene events sent at once. The stats configuration that names them is not part of this
 * program, so the lists stay empty; clear() empties them at start.
 */
public class EventRules {
    private static final EventRules INSTANCE = new EventRules();
    private final Set<String> listed = new HashSet<String>();
    private final List<String> ownReport = new ArrayList<String>();
    private final Set<String> sceneEvents = new HashSet<String>();

    public static EventRules getInstance() {
        return INSTANCE;
    }

    public void clear() {
        listed.clear();
        ownReport.clear();
        sceneEvents.clear();
    }

    public boolean isBlocked(String event) {
        return listed.contains(event);
    }

    public int findIndex(String event) {
        return ownReport.indexOf(event);
    }

    public void report(int index, String event, Map<String, Object> params) {
        EventQueue.getInstance().dispatch(event, params);
    }

    public boolean isSceneEvent(String event) {
        return sceneEvents.contains(event);
    }
}
