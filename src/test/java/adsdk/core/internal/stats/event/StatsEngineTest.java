package adsdk.core.internal.stats.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adsdk.core.internal.stats.upload.EventQueue;
import android.app.Activity;
import android.util.Log;
import app.core.listener.AnalyticsListener;
import com.ixronor.UnityBridgeActivity;
import com.qq.e.base.IBase;
import com.talmetec.EventTracker;
import jalroLia.core.common.util.support.Prefs;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The ad SDK's stats engine, which the Application attaches and which tracks the hub's events. Its stored
 * mode and the mode that filters events are hidden (empty) strings, so they are equal unless another mode is
 * stored: then every event off the (empty) list of the filtering mode is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsEngineTest {
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;
    private final EventQueue queue = EventQueue.getInstance();

    public static class AdScreen extends Activity implements IBase {
    }

    @Before
    public void start() {
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
    }

    // a stored stats mode other than the filtering one, under the mode's hidden (empty) key
    private static void storeOtherMode() {
        Prefs.putString("", "other");
    }

    private static HashMap<String, String> map(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    // the queued events, as the queue keeps them across starts
    private static JSONObject lastQueued() throws Exception {
        JSONArray pending = new JSONArray(RuntimeEnvironment.getApplication()
                .getSharedPreferences("stats_events", 0).getString("pending", "[]"));
        return new JSONObject(pending.getString(pending.length() - 1));
    }

    @Test
    public void hubEventsAreEnrichedQueuedAndSentAtThirty() throws Exception {
        storeOtherMode();
        assertEquals(0, queue.pendingCount());
        activity.TJCustomEvent("win", map("stage", "3"));
        JSONObject event = lastQueued();
        assertEquals("3", event.getString("stage"));
        assertEquals(0, event.getInt("ad_time"));
        // every enrichment key is hidden (empty): the last one put, the device, is what stays under it
        assertTrue(event.getJSONObject("").has("model"));
        for (int i = 1; i < 29; i++) {
            activity.TJCustomEvent("win", map("stage", "" + i));
        }
        assertEquals(29, queue.pendingCount());
        ShadowLog.clear();
        activity.TJCustomEvent("lose", map("stage", "9"));
        assertEquals(0, queue.pendingCount());
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("EventQueue");
        assertEquals(30, new JSONArray(sent.get(0).msg.substring("send ".length())).length());
    }

    @Test
    public void inTheFilteringModeUnlistedEventsAreDropped() {
        activity.TJCustomEvent("win", map("stage", "3"));
        activity.startLevel("1");
        assertEquals(0, queue.pendingCount());
    }

    @Test
    public void timeSpentInAdActivitiesGoesWithTheEvents() throws Exception {
        storeOtherMode();
        Robolectric.buildActivity(AdScreen.class).setup();
        Thread.sleep(50);
        activity.TJCustomEvent("win", map("stage", "3"));
        assertEquals(1, queue.pendingCount());
        // the next ad activity adds the time since the last one came to the front, and sends what is pending
        Robolectric.buildActivity(AdScreen.class).create();
        assertEquals(0, queue.pendingCount());
        activity.TJCustomEvent("win", map("stage", "4"));
        assertTrue(lastQueued().getInt("ad_time") >= 50);
    }

    @Test
    public void trackerEventsCommonParametersAndKafkaReportsAreQueued() throws Exception {
        storeOtherMode();
        activity.setCommonParameter("{\"server\":\"s1\"}");
        AnalyticsListener tracker = new EventTracker();
        tracker.event(activity, "open", "menu");
        JSONObject event = lastQueued();
        assertEquals("menu", event.getString("open"));
        assertEquals("s1", event.getString("server"));
        activity.kafkaReport(7, "{\"gold\":5}");
        event = lastQueued();
        assertEquals(7, event.getInt("code"));
        assertEquals("{\"gold\":5}", event.getString("value"));
    }
}
