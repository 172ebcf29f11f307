/*
 * Checks the values the game activity hands back to Unity synchronously, each test driving a real
 * activity built through Robolectric's lifecycle. App values come from the bundled settings file
 * and the package. Device values come from Robolectric shadows that are set up right before each
 * getter is read. The safe-area getters read window insets planted on the view root. start builds
 * the activity before clearing Unity's message list and draining the splash screen's intent, and
 * end tears the activity down only if it is not already destroyed.
 */
package com.ixronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.lifecycle.Lifecycle;

import com.unity3d.player.UnityPlayer;

import jalroLia.core.util.display.notch.CutoutHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Unity's synchronous getters on the game activity: the settings file, the package and the device. */
@RunWith(RobolectricTestRunner.class)
public class InfoGettersTest {
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, resume and visible, so the activity's startup work,
        // including the splash launch, happens before any test code.
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
        // Cleared after setup, so messages sent during startup never count toward a test's checks.
        UnityPlayer.MESSAGES.clear();
        shadowOf(activity).getNextStartedActivity(); // the splash ad's screen, started at start
    }

    @After
    public void end() {
        // Checking the state first avoids destroying a controller a second time.
        if (activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void appValuesComeFromTheSettingsAndThePackage() {
        assertEquals("xiaomi", activity.getChannel());
        assertEquals("com.csjh.mi", activity.getPkgName());
        assertEquals("mi", activity.getAppName());
        assertEquals("1.0", activity.getVerName());
        assertEquals("xiaomi", activity.getConfigValue("channel"));
        assertEquals(0, activity.getMarketType());
        assertFalse(activity.getAuditSwitch());
        assertTrue(activity.getAssetsFileData("app_config.properties").startsWith("# settings"));
        // A missing asset yields an empty string rather than an exception.
        assertEquals("", activity.getAssetsFileData("none.txt"));
        assertTrue(activity.nativeGetConfigString().contains("\"channel\":\"xiaomi\""));
        // The space in the user id is percent-encoded, so "u 1" becomes "u%201" after the fixed
        // "?wxAppId=wx1&userId=" prefix.
        assertEquals("?wxAppId=wx1&userId=u%201", activity.getHostUrl("wx1", "u 1"));
        String uuid = activity.getUuid();
        // 36 characters is the hyphenated UUID form, and the equal second call shows the id is
        // kept rather than made anew.
        assertEquals(36, uuid.length());
        assertEquals(uuid, activity.getUuid());
    }

    @Test
    public void deviceValuesComeFromTheDevice() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // The capacity of 57 set through the shadow is what getCurBatteryLev must read back.
        shadowOf((BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        // Sent as sticky so the plugged extra, USB here, stays readable after the broadcast has
        // gone out.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        assertEquals("a1b2c3", activity.getAndroidId());
        assertEquals(7, activity.getMusicVolume());
        assertEquals(57, activity.getCurBatteryLev());
        assertEquals(BatteryManager.BATTERY_PLUGGED_USB, activity.getChargeStatus());
        // A connected Wi-Fi network gives state 1, and with no active network the state drops to
        // 0.
        assertEquals(1, activity.getNetState());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, activity.getNetState());
        assertNotNull(activity.getIp());
        assertEquals(0, activity.getIsHarmonyOs());
        // the phone ids need READ_PHONE_STATE, which the player has not granted: none
        assertEquals("", activity.getImei());
        assertEquals("", activity.getImsi());
    }

    @Test
    public void aCutoutTakesItsInsetsOffTheVisibleFrame() throws Exception {
        // the window's insets as a device with a 80 px cutout at the top would give them
        Object root = ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
        // The view root's last insets are replaced so a cutout is seen without a real device; its
        // bounding rect spans x 100 to 200 along the top 80 px.
        ReflectionHelpers.setField(root, "mLastWindowInsets", new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(100, 0, 200, 80), null, null))
                .build());
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        assertTrue(UnityBridgeActivity.checkHasCutout());
        // The expected safe rect is the visible frame with only its top moved down by the 80 px
        // inset, so a top of 0 becomes 80; flattenToString gives "left top right bottom".
        assertEquals(new Rect(frame.left, frame.top + 80, frame.right, frame.bottom).flattenToString(),
                UnityBridgeActivity.getScreenSafeRect());
    }

    @Test
    public void noCutoutLeavesTheWholeVisibleFrameSafe() throws Exception {
        assertFalse(UnityBridgeActivity.checkHasCutout());
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // With no cutout the safe rect equals the visible frame unchanged.
        assertEquals(frame.flattenToString(), UnityBridgeActivity.getScreenSafeRect());

        // a screen still being created has no window insets yet: no cutout
        Activity created = Robolectric.buildActivity(Activity.class).create().get();
        // Only create() ran, so the helper must answer false and an all-zero Rect.
        assertFalse(CutoutHelper.hasNotch(created));
        assertEquals(new Rect(), CutoutHelper.INSTANCE.getCutoutInsets(created));
    }
}
