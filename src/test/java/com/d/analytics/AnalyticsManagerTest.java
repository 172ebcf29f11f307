/*
 * Checks that analytics calls reach every registered listener with their arguments. The calls come
 * from three places: the game activity's lifecycle, its statistics methods, and the static
 * `AnalyticsFacade` and `AnalyticsHelper` APIs. `Recorder` is a listener that appends one string
 * per callback to the shared `CALLS` list. Setup registers it through the hub's private
 * `loadListener` by reflection while no `Recorder` has been built, clears `CALLS` and builds the
 * activity. Each test compares `CALLS` with an exact ordered list, so both the dispatch order and
 * the string formats matter. Teardown destroys the activity unless the test already did.
 */
package com.d.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import app.core.listener.AnalyticsListener;
import app.core.support.common.util.ChannelConfigs;
import app.core.support.data.config.KeyFormatter;
import com.ixronor.UnityBridgeActivity;
import com.milevio.AnalyticsFacade;
import com.talmetec.AnalyticsHelper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Unity's statistics calls, the static analytics APIs and the game activity's lifecycle, as the hub's
 * listeners receive them. The hub finds its listeners' class names in the channel configs under a hidden
 * (empty) tag name, so it loads none; the tests load a recording listener through the hub's own loader.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    /**
     * Static, so it is shared by every `Recorder` instance and every test. It is cleared in setup
     * and again at the start of tests that must not see the `create` and `resume` entries setup
     * produces.
     */
    static final List<String> CALLS = new ArrayList<>();
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;

    public static class Recorder implements AnalyticsListener {
        /**
         * Set by the constructor. Setup reads it so that the hub is asked to load `Recorder` only
         * while no instance has been constructed yet.
         */
        static boolean loaded;

        public Recorder() {
            loaded = true;
        }

        @Override public void onCreate(Activity a) { CALLS.add("create"); }
        @Override public void onResume(Activity a) { CALLS.add("resume"); }
        @Override public void onPause(Activity a) { CALLS.add("pause"); }
        @Override public void onDestroy(Activity a) { CALLS.add("destroy"); }
        /**
         * For example, request 7 with `RESULT_OK` records "result 7 -1", because `RESULT_OK` is
         * -1.
         */
        @Override public void onActivityResult(Activity a, int request, int result, Intent data) { CALLS.add("result " + request + " " + result); }
        @Override public void event(Context c, String id) { CALLS.add("event " + id); }
        @Override public void event(Context c, String id, String value) { CALLS.add("event " + id + " " + value); }
        /**
         * The map is appended with `HashMap.toString`, so a single entry stage→3 appears as
         * "{stage=3}".
         */
        @Override public void event(Context c, String id, HashMap<String, String> map) { CALLS.add("event " + id + " " + map); }
        @Override public void eventValue(Context c, String id, HashMap<String, String> map, int value) { CALLS.add("eventValue " + id + " " + map + " " + value); }
        @Override public void startLevel(String level) { CALLS.add("startLevel " + level); }
        @Override public void finishLevel(String level, String score) { CALLS.add("finishLevel " + level + " " + score); }
        @Override public void failLevel(String level, String cause) { CALLS.add("failLevel " + level + " " + cause); }
        @Override public void setPlayerLevel(int level) { CALLS.add("playerLevel " + level); }
        @Override public void pay(double cash, double coin, int source) { CALLS.add("pay " + cash + " " + coin + " " + source); }
        @Override public void pay(double cash, String item, int amt, double price, int source) { CALLS.add("pay " + cash + " " + item + " " + amt + " " + price + " " + source); }
        @Override public void buy(String item, int amt, double price) { CALLS.add("buy " + item + " " + amt + " " + price); }
        @Override public void use(String item, int amt, double price) { CALLS.add("use " + item + " " + amt + " " + price); }
        @Override public void bonus(double money, int type) { CALLS.add("bonus " + money + " " + type); }
        @Override public void bonus(String item, int amt, double money, int type) { CALLS.add("bonus " + item + " " + amt + " " + money + " " + type); }
        @Override public void profileSignIn(String account) { CALLS.add("signIn " + account); }
        @Override public void profileSignIn(String provider, String account) { CALLS.add("signIn " + provider + " " + account); }
        @Override public void profileSignOff() { CALLS.add("signOff"); }
        @Override public void setAccountId(String id) { CALLS.add("accountId " + id); }
        @Override public void setFirstLaunchEvent(Context c, List<String> events) { CALLS.add("firstLaunch " + events); }
        @Override public void onPageStart(String page) { CALLS.add("pageStart " + page); }
        @Override public void onPageEnd(String page) { CALLS.add("pageEnd " + page); }
        @Override public void trackCommonParameter(Map<String, Object> map) { CALLS.add("common " + map); }
        @Override public void trackCustomParameter(String parameter) { CALLS.add("custom " + parameter); }
    }

    @Before
    public void start() throws Exception {
        if (!Recorder.loaded) {
            // `loadListener` is private and takes a listener class name and a `Context`, so it is
            // reached by reflection with `setAccessible(true)`.
            Method load = AnalyticsManager.class.getDeclaredMethod("loadListener", String.class, Context.class);
            load.setAccessible(true);
            load.invoke(AnalyticsManager.getInstance(), Recorder.class.getName(), RuntimeEnvironment.getApplication());
        }
        CALLS.clear();
        // `setup()` runs create, start and resume, which is why the lifecycle test expects exactly
        // `create` and `resume` before it does anything.
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void end() {
        // The lifecycle test destroys the activity itself, and this check keeps teardown from
        // driving it through pause and destroy a second time.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds a one-entry mutable `HashMap`, the type the listener's event methods take.
     */
    private static HashMap<String, String> map(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void gameActivityLifecycleReachesTheListeners() {
        assertEquals(Arrays.asList("create", "resume"), CALLS);
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // Stop adds nothing, because the listener interface has no stop callback. The result entry
        // sits between `resume` and `pause` because it was delivered before the pause.
        assertEquals(Arrays.asList("create", "resume", "result 7 -1", "pause", "destroy"), CALLS);
    }

    @Test
    public void unityStatisticsCallsReachTheListenersWithTheirValues() {
        // Drops the `create` and `resume` entries recorded during setup.
        CALLS.clear();
        activity.TJCustomEvent("open");
        activity.TJCustomEvent("shop", "gold");
        activity.TJCustomEvent("win", map("stage", "3"));
        activity.TJEventValue("score", map("mode", "pvp"), 120);
        // The JSON text is parsed into a map. With a value of -1 the call arrives as a plain
        // `event` carrying that map; with 5 (next line) it arrives as `eventValue` with the value.
        activity.TJEventValue("bag", "{\"item\":\"sword\"}", -1);
        activity.TJEventValue("bag", "{\"item\":\"sword\"}", 5);
        // The whole JSON text of the charge result becomes the event id, and it gets the same
        // one-entry map as the bare id "open".
        activity.TJChargeResult("{\"ok\":1}");
        activity.TJPay(6.0, 60.0, 2);
        // The string amounts are parsed as doubles, so this records "pay 6.0 60.0 2", exactly like
        // the double overload above.
        activity.TJPay("6", "60", 2);
        activity.TJPayAndBuy(6.0, "sword", 1, 60.0, 2);
        activity.TJPayAndBuy("6", "sword", 1, "60", 2);
        // Maps to the five-argument pay: 600 becomes both cash and price, "p1" the item, 1 the
        // amount and 3 the source, giving "pay 600.0 p1 1 600.0 3".
        activity.TJPayCharge("p1", 600, 3);
        activity.TJBuy("sword", 2, 30.0);
        activity.TJUse("potion", 1, 5.0);
        activity.TJBonus(10.0, 1);
        activity.TJBonus("gem", 3, 1.5, 2);
        activity.TJProfileSignIn("mi", "u1");
        activity.TJProfileSignOff();
        activity.setTjParameter("ab");
        activity.setCommonParameter("{\"server\":\"s1\"}");
        // Text that is not JSON records nothing; the expected list holds only the one "common
        // {server=s1}" entry.
        activity.setCommonParameter("not json");
        activity.setAccountId("a9");
        // Reaches the listeners as an event whose id is "reportAbTestAction" and whose value is
        // "b1". `setALiYunUpData` goes to `trackCustomParameter`, the same as `setTjParameter`.
        activity.reportAbTestAction("b1");
        activity.setALiYunUpData("aly");
        // an event id alone gets the days since install under a hidden (empty) key
        assertEquals(Arrays.asList("event open {=0}", "event shop gold", "event win {stage=3}",
                "eventValue score {mode=pvp} 120", "event bag {item=sword}", "eventValue bag {item=sword} 5",
                "event {\"ok\":1} {=0}", "pay 6.0 60.0 2", "pay 6.0 60.0 2", "pay 6.0 sword 1 60.0 2",
                "pay 6.0 sword 1 60.0 2", "pay 600.0 p1 1 600.0 3", "buy sword 2 30.0", "use potion 1 5.0",
                "bonus 10.0 1", "bonus gem 3 1.5 2", "signIn mi u1", "signOff", "custom ab", "common {server=s1}",
                "accountId a9", "event reportAbTestAction b1", "custom aly"), CALLS);
    }

    @Test
    public void levelsAndPagesReachTheListenersOnTheMainThread() {
        CALLS.clear();
        activity.startLevel("1");
        activity.finishLevel("1", "win");
        activity.failLevel("2", "time");
        activity.onPageStart("shop");
        activity.onPageEnd("shop");
        // Idling the main looper before the assertion delivers any of these calls that the hub
        // posted to the main thread; without it the list could still be empty.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("startLevel 1", "finishLevel 1 win", "failLevel 2 time", "pageStart shop",
                "pageEnd shop"), CALLS);
    }

    @Test
    public void staticApisHandTheirCallsToTheHub() {
        CALLS.clear();
        AnalyticsFacade.signInProfile("u1");
        AnalyticsFacade.signInProfileWithId("mi", "u1");
        AnalyticsFacade.signOffProfile();
        AnalyticsFacade.setPlayerLevel2(4);
        AnalyticsFacade.startLevel2("1");
        AnalyticsFacade.finishLevel2("1", "90");
        AnalyticsFacade.failLevel2("2", "time");
        AnalyticsFacade.recordPayment(6.0, "sword", 1, 60.0, 2);
        AnalyticsFacade.recordPaymentSimple(6.0, 60.0, 2);
        AnalyticsFacade.recordUse("potion", 1, 5.0);
        AnalyticsFacade.recordBuy("sword", 2, 30.0);
        AnalyticsFacade.recordBonus(10.0, 1);
        AnalyticsFacade.recordBonusItem("gem", 3, 1.5, 2);
        AnalyticsFacade.startPage("shop");
        AnalyticsFacade.endPage("shop");
        AnalyticsFacade.trackEvent("shop", "gold");
        AnalyticsFacade.trackEventValue("score", map("mode", "pvp"), 120);
        AnalyticsFacade.trackSimpleEvent("open");
        AnalyticsFacade.trackEventWithParams("win", map("stage", "3"));
        // The listener receives only the map's keys as a list, so "tutorial"→"1" records
        // "firstLaunch [tutorial]".
        AnalyticsFacade.setFirstLaunchEvents(map("tutorial", "1"));
        AnalyticsHelper.trackEvent("shop", "gem");
        AnalyticsHelper.trackEventWithParams("win", map("stage", "4"));
        AnalyticsHelper.recordPayment(1.0, 10.0, 3);
        AnalyticsHelper.recordPaymentDetailed(1.0, "gem", 2, 10.0, 3);
        assertEquals(Arrays.asList("signIn u1", "signIn mi u1", "signOff", "playerLevel 4", "startLevel 1",
                "finishLevel 1 90", "failLevel 2 time", "pay 6.0 sword 1 60.0 2", "pay 6.0 60.0 2",
                "use potion 1 5.0", "buy sword 2 30.0", "bonus 10.0 1", "bonus gem 3 1.5 2", "pageStart shop",
                "pageEnd shop", "event shop gold", "eventValue score {mode=pvp} 120", "event open {=0}",
                "event win {stage=3}", "firstLaunch [tutorial]", "event shop gem", "event win {stage=4}",
                "pay 1.0 10.0 3", "pay 1.0 gem 2 10.0 3"), CALLS);
    }

    @Test
    public void channelConfigsShipButNoTrackerLoadsUnderTheHiddenTagName() throws Exception {
        // the config's name is hidden (empty) too: every shipped .xml config is read
        assertEquals(2, ChannelConfigs.fetchChannels(activity, KeyFormatter.getInstance().withSuffix("")).size());
        Field field = AnalyticsManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        // Every object in the hub's private `listeners` list must be the `Recorder` from setup,
        // which shows the shipped configs add no listener of their own.
        for (Object listener : (List<?>) field.get(AnalyticsManager.getInstance())) {
            assertTrue(listener instanceof Recorder);
        }
    }
}
