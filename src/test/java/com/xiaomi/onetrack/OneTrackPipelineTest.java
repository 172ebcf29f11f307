/*
 * Drives OneTrack's event pipeline under Robolectric and checks the outcome mostly through
 * ShadowLog, because storing ends where the database path is looked up. start rebuilds the SDK
 * instance and context holder for the current Application, and the device test calls it as well.
 * trace, count and await let a test match a log line on its message or on its stack trace and wait
 * for it to show up from a background thread. The upload-gate, retry-timing and config tests
 * instead call the handler, store and switch directly, using fixed times and the main looper.
 */
package com.xiaomi.onetrack;

import android.app.Application;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.onetrack.cache2.EventDatabase;
import com.xiaomi.onetrack.cache2.RetryHandler;
import com.xiaomi.onetrack.check.EventConfigFetcher;
import com.xiaomi.onetrack.check.GlobalConfigManager;
import com.xiaomi.onetrack.check.EventConfigStore;
import com.xiaomi.onetrack.check.UploadSwitch;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events stored for upload, the upload gate and schedule, the start's cleanup, and the configs. */
@RunWith(RobolectricTestRunner.class)
public class OneTrackPipelineTest {

    /** What the Application's start line calls; the holder follows each test's Application. */
    static void start() {
        // Robolectric gives each test a new Application, so both the OneTrack instance and the
        // ContextHolder are rebuilt from it each time.
        Application app = RuntimeEnvironment.getApplication();
        Configuration configuration = new Configuration(app.getPackageName(), null);
        OneTrack.createInstance(app, configuration);
        ContextHolder.init(app, configuration);
    }

    static String trace(ShadowLog.LogItem item) {
        // A line with no throwable gives "" instead of null, so contains() checks on it simply
        // fail.
        return item.throwable == null ? "" : Log.getStackTraceString(item.throwable);
    }

    static long count(Predicate<ShadowLog.LogItem> test) {
        return ShadowLog.getLogs().stream().filter(test).count();
    }

    static void await(Predicate<ShadowLog.LogItem> test) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds, stopping at the first match; the
        // assert below fails the test if none appeared.
        for (int i = 0; i < 200 && count(test) == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue("no such log line", count(test) > 0);
    }

    @Before
    public void setUp() {
        start();
    }

    @Test
    public void numEventIsBuiltAndStoredUpToTheHiddenDatabaseName() throws Exception {
        // a page view named by a hidden (empty) string is refused before the store
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName("page")
                .curpageEventName("").curpageEventId("").build());
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2094).eventType("").build());
        // the num event passes EventData.isValid() and reaches the insert, where the hidden database name stops it
        Predicate<ShadowLog.LogItem> stored = item -> trace(item).contains("cache2.EventDatabase.doInsert")
                && trace(item).contains("getDatabasePath");
        await(stored);
        // Exactly one stack trace through doInsert shows that the page view never reached the
        // insert and only the num event did.
        assertEquals(1, count(stored));
    }

    @Test
    public void startCleanupOfOldRowsRunsUpToTheHiddenDatabaseName() throws Exception {
        EventDatabase.getInstance().scheduleInit();
        com.xiaomi.onetrack.cache.EventDatabase.getInstance().initAsync();
        // One StringIndexOutOfBoundsException is expected at WARN level and one at DEBUG level
        // after the two database starts above.
        await(item -> item.type == Log.WARN && item.msg.contains("StringIndexOutOfBoundsException"));
        await(item -> item.type == Log.DEBUG && item.msg.contains("StringIndexOutOfBoundsException"));
    }

    @Test
    public void uploadGateStaysShutWithoutKeyOrNetwork() {
        assertFalse(UploadSwitch.hasUploadKey());
        assertFalse(UploadSwitch.isNetworkUp());
        RetryHandler handler = new RetryHandler(Looper.getMainLooper());
        // handleMessage is called directly, so the message is handled at once on the test thread
        // instead of through the looper.
        handler.handleMessage(Message.obtain(handler, 1000));
        // the gate logs its three conditions and returns before any upload or retry
        assertEquals(1, count(item -> "falsefalsefalse".equals(item.msg)));
        // No message 1000 left in the queue means the gate scheduled no retry.
        assertFalse(handler.hasMessages(1000));
    }

    @Test
    public void retriesBackOffByPriorityIntervalAndStopAtFour() {
        com.xiaomi.onetrack.cache.EventDatabase store = com.xiaomi.onetrack.cache.EventDatabase.getInstance();
        long now = 10_000_000L;
        // Retry 0 is due at once; retry n is due when now minus the last try reaches getInterval(n
        // - 1). With the default 15 000 ms at index 1, retry 2 is due 15 000 ms after the last try
        // and not at 14 999.
        assertTrue(store.isRetryDue(now, now, 0));
        for (int retry = 1; retry < 4; retry++) {
            int wait = UploadSwitch.getInterval(retry - 1);
            assertFalse(store.isRetryDue(now, now - wait + 1, retry));
            assertTrue(store.isRetryDue(now, now - wait, retry));
        }
        // Retry 4 is never due, even with a last try at time 0.
        assertFalse(store.isRetryDue(now, 0, 4));

        RetryHandler handler = new RetryHandler(Looper.getMainLooper());
        // Message 2 is queued with a delay of getInterval(2): idling one millisecond short leaves
        // it queued, and the last millisecond delivers it.
        handler.scheduleMessage(2, false);
        assertTrue(handler.hasMessages(2));
        shadowOf(Looper.getMainLooper()).idleFor(UploadSwitch.getInterval(2) - 1, MILLISECONDS);
        assertTrue(handler.hasMessages(2));
        shadowOf(Looper.getMainLooper()).idleFor(1, MILLISECONDS);
        assertFalse(handler.hasMessages(2));
        // while a retry waits, no other upload is scheduled
        handler.sendEmptyMessageDelayed(1000, 10_000);
        handler.scheduleMessage(0, true);
        assertFalse(handler.hasMessages(0));
    }

    @Test
    public void globalConfigIsReadFromTheStoreAndPerEventConfigStopsAtTheDatabase() throws Exception {
        // Before any config is stored, index 1 gives the default of 15 000 ms.
        assertEquals(15_000, UploadSwitch.getInterval(1));
        // the fetch goes to an empty (hidden) address: nothing is stored
        GlobalConfigManager.fetchNow();
        assertEquals("", PrefsHelper.getConfigJson());
        // as the fetch stores it; all keys are hidden strings, so priority and rate share one key
        PrefsHelper.setConfigJson("{\"\":[{\"\":2}]}");
        // Storing the JSON directly, with no fetch, changes index 1 to 2 while index 0 keeps 60
        // 000.
        assertEquals(2, UploadSwitch.getInterval(1));
        assertEquals(60_000, UploadSwitch.getInterval(0));

        assertTrue(EventConfigFetcher.shouldFetch("evt"));
        EventConfigFetcher.handleResponse("{\"\":{\"\":[]}}", new ArrayList<>(Collections.singletonList("evt")));
        // handleResponse marks evt as fetched even though saving its config fails, so it is not
        // fetched again.
        assertFalse(EventConfigFetcher.shouldFetch("evt"));
        await(item -> trace(item).contains("EventConfigStore.saveList") && trace(item).contains("getDatabasePath"));
        // The save stopped at getDatabasePath, so the store has no config for evt.
        assertNull(EventConfigStore.getInstance().getConfig("evt"));
    }
}
