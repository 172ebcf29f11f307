package com.ixronor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import app.pay.result.GameSdkFacade;
import app.pay.result.FeedAdView;
import app.pay.result.SceneEvent;
import com.unity3d.player.UnityPlayer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host activity as Robolectric builds it from the manifest. Hidden strings are empty at run time,
 * so every Unity message goes to GameObject "" and method "", and the messages below are the
 * arguments joined with empty separators.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeActivityTest {
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;

    public static class DebugEntry {
        static int created;

        public DebugEntry() {
            created++;
        }
    }

    @Before
    public void start() {
        DebugEntry.created = 0;
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
        UnityPlayer.MESSAGES.clear(); // the feed ads' load results at start
    }

    @After
    public void end() {
        if (activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            controller.pause().stop().destroy();
        }
    }

    private List<String> messages() {
        List<String> list = new ArrayList<>();
        for (String[] m : UnityPlayer.MESSAGES) {
            list.add(m[2]);
        }
        return list;
    }

    private boolean keyDown() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void lifecycle() {
        assertEquals(0, activity.getRequestedOrientation()); // screenOrientation in app_config.properties
        assertTrue(EventBus.getDefault().isRegistered(activity));
        assertSame(GameSdkFacade.getInstance(), activity.gameManager);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals(1, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());

        assertFalse(keyDown()); // keys come back 600 ms after resume
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(keyDown());
        controller.pause();
        assertEquals(Lifecycle.State.STARTED, activity.getLifecycle().getCurrentState());
        assertFalse(keyDown());
        controller.resume();

        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.setRequestedOrientation(1);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        assertSame(activity, controller.get());
        assertEquals(0, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        Intent link = new Intent(Intent.ACTION_VIEW);
        controller.newIntent(link);
        assertSame(link, activity.getIntent());
        activity.onActivityResult(1, -1, null);

        controller.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, activity.getLifecycle().getCurrentState());
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertFalse(GameSdkFacade.getInstance().getKeyEnable());
    }

    @Test
    public void exitCallbackDestroysUnityPlayer() {
        activity.applicationExit();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everySceneEventReachesUnity() {
        Object[][] events = {
                {0, true}, {1, true, "info"}, {2, false, "x"}, {3, true}, {4, "game", 7}, {5, 2, 30, "call"},
                {6, "info", "st"}, {7, 1, "a", "b"}, {8, 1, "a", "b"}, {9}, {10, "dropped"}, {11, "", 5, "t", "tr"},
                {12, 3, "g", "q"}, {13, "r", "m"}, {14, "g", "c", "k"}, {15, 5, "t", "d"}, {16, "r", "m"},
                {17, "u"}, {18}, {19, "dropped"}, {20, true, "p"}, {21, "p"}, {22, "a", "b"}, {23, "g", 0, "m"},
                {24, "{\"a\":1}"}, {25, "a", "b"}, {26, "m", "e"}, {27, true}, {28, "lv"}, {29, "dropped"}};
        for (Object[] e : events) {
            EventBus.getDefault().post(new SceneEvent((Integer) e[0], Arrays.copyOfRange(e, 1, e.length)));
        }
        assertEquals(Arrays.asList("", "info", "x", "", "7", "call230", "infost", "1ab", "1ab", "", "5ttr", "3gq",
                "rm", "gck", "5td", "rm", "u", "", "truep", "p", "ab", "g##m", "1{\"a\":1}0", "ab", "me", "true",
                "lv"), messages());
    }

    @Test
    public void realNameResults() {
        // not JSON: reported with 0
        EventBus.getDefault().post(new SceneEvent(24, "oops"));
        // code 0 under the (empty) key: the payload under the same key is "0", which is no Base64; reported with 0
        EventBus.getDefault().post(new SceneEvent(24, "{\"\":0}"));
        EventBus.getDefault().post(new SceneEvent(24, ""));
        assertEquals(Arrays.asList("1oops0", "0{\"\":0}0", ""), messages());
    }

    @Test
    public void stringAndFeedAdEvents() {
        EventBus.getDefault().post("abc"); // split on the empty separator: [1] is the second character
        EventBus.getDefault().post("a"); // no [1]: the subscriber throws, EventBus logs it
        EventBus.getDefault().post("");
        EventBus.getDefault().post(new FeedAdView("pos1", "slot", 0, 0, null, null, null, null, null));
        FeedAdView loaded = new FeedAdView("pos2", "slot", 0, 3, null, Arrays.asList("u"), "tag", "d", "src");
        EventBus.getDefault().post(loaded);
        EventBus.getDefault().post(new FeedAdView("pos3", "", 0, 3, null, null, null, null, null));
        // the summary's format is hidden (empty), so its message is empty
        assertEquals(Arrays.asList("b", "pos1", "", loaded.toString()), messages());
    }

    @Test
    public void permissionResults() {
        activity.onRequestPermissionsResult(5, new String[0], new int[0]);
        // every key is the empty string, so each put replaces the last one
        assertEquals(Arrays.asList("{\"\":[]}"), messages());
        // per permission the code parses perm + result as a JSON object, which empty separators make invalid
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertEquals(1, messages().size());
    }

    @Test
    public void payResultLists() {
        EventBus.getDefault().post(new SceneEvent(11, "", 7, "gold", "T1"));
        EventBus.getDefault().post(new SceneEvent(11, "", 8, "gem", "T2"));
        EventBus.getDefault().post(new SceneEvent(11, "failed", 9, "gem", "T3"));
        assertEquals("T3", messages().get(2)); // not a success: no list entry
        assertArrayEquals(new int[]{7, 8}, activity.GetPayList());
        assertArrayEquals(new String[]{"T17", "T28"}, activity.GetLostTradeIdList());
        assertArrayEquals(new String[]{"T17gold", "T28gem"}, activity.GetLostTradeInfoList());
        activity.ClearPayList(7);
        activity.ClearTradeIdList("T2");
        activity.ClearTradeInfoList("T1");
        assertArrayEquals(new int[]{8}, activity.GetPayList());
        assertArrayEquals(new String[]{"T17"}, activity.GetLostTradeIdList());
        assertArrayEquals(new String[]{"T28gem"}, activity.GetLostTradeInfoList());
    }

    private View tapArea() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void fiveTapsWithinTwoSecondsMakeTheReflectiveCall() throws InterruptedException {
        // the class name is looked up under a hidden (empty) key; the method name too, so it is the class
        // name again and no method of that name exists: the class is created, the call then fails and is logged
        activity.getSharedPreferences("ab_test_config", Context.MODE_PRIVATE).edit()
                .putString("", DebugEntry.class.getName()).commit();
        View area = tapArea();
        for (int i = 0; i < 4; i++) {
            area.performClick();
        }
        Thread.sleep(2100); // the activity reads the wall clock
        area.performClick(); // a new two-second window: the first tap of five
        assertEquals(0, DebugEntry.created);
        for (int i = 0; i < 3; i++) {
            area.performClick();
        }
        assertEquals(0, DebugEntry.created);
        area.performClick();
        assertEquals(1, DebugEntry.created);
    }
}
