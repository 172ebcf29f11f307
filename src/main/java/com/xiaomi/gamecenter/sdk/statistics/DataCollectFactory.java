package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.util.Logger2;

import java.util.HashMap;
import java.util.Map;

/** Where the game SDK's statistics meet OneTrack: each bean becomes one tracked event. */
public class DataCollectFactory {
    private static final String TAG = "DataCollectFactory";
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    /** A counted event: its number names it. */
    public void trackNum(OneTrackNumBean bean) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("num", bean.num);
        properties.put("eventType", bean.eventType);
        track(String.valueOf(bean.num), properties);
    }

    /** A page view: the page's event name names it. */
    public void trackPV(OneTrackEventBean bean) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("curpageName", bean.curpageName);
        properties.put("curpageEventName", bean.curpageEventName);
        properties.put("curpageEventId", bean.curpageEventId);
        track(bean.curpageEventName, properties);
    }

    private void track(String eventName, Map<String, Object> properties) {
        OneTrack oneTrack = OneTrack.getInstance();
        if (oneTrack == null) {
            Logger2.warn(TAG, "OneTrack is not created yet, dropped " + eventName);
            return;
        }
        oneTrack.track(eventName, properties);
    }
}
