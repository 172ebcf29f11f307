/*
 * Checks the game activity's screen, link, dialog and system-service methods through Robolectric's
 * shadows of intents, dialogs, toasts, permissions, the vibrator, downloads and alarms. start
 * builds and resumes the activity and discards what it produces at launch, so each test sees only
 * what its own calls produce. next() drains the main looper and then pops the next started intent,
 * so each assertion reads the intents in the order the calls started them. assertScreen compares
 * an intent's target class and its string extra.
 */
package app.pay.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;

import com.ixronor.UnityBridgeActivity;
import com.privolix.WebViewActivity;
import com.ralmevio.AgreementActivity;
import com.selnedor.NoticeActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import jalroLia.app.AgreementStore;

/**
 * The facade's screens and system members, called through the game activity as Unity calls them.
 * The screens' extra keys are hidden, so every value goes under "" and the last one put is read.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFactoryScreensTest {
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;
    /**
     * Used by next() and by the permission checks in systemServices.
     */
    private ShadowActivity shadow;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
        UnityPlayer.MESSAGES.clear(); // the feed ads' load results at start
        shadow = shadowOf(activity);
        shadowOf(activity).getNextStartedActivity(); // the splash ad's screen, started at start
    }

    @After
    public void end() {
        // Skips teardown when a test has already destroyed the activity.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private Intent next() {
        // Launches can be posted to the main looper, so it is drained before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        return shadow.getNextStartedActivity();
    }

    private void assertScreen(Class<?> screen, String value, Intent intent) {
        // Compared by class name, since the intent names its target through a component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(""));
    }

    @Test
    public void webPagesOpenWithTheirAddresses() {
        activity.openUrl("https://game.example/a");
        Intent browser = next();
        // openUrl hands the address to an outside viewer, unlike the later calls that start
        // WebViewActivity.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://game.example/a"), browser.getData());
        activity.openInnerUrl("https://game.example/b");
        assertScreen(WebViewActivity.class, "https://game.example/b", next());
        activity.OpenWebGLGame("https://game.example/webgl");
        assertScreen(WebViewActivity.class, "https://game.example/webgl", next());
        activity.openActivityWeb("https://game.example/c", "Events");
        assertScreen(WebViewActivity.class, "Events", next());
        activity.openDialogWeb("https://game.example/d", "Events");
        // The dialog variant puts "dialog" last under the key, so that is read instead of the
        // title.
        assertScreen(WebViewActivity.class, "dialog", next());
        activity.openClientCenter("https://game.example/e", "Help", false);
        assertScreen(WebViewActivity.class, "Help", next());
        // pages by name: their settings are empty in app_config.properties
        activity.openRank();
        // With the configured page empty, only a query string is left: "?gameId=g1" from the game
        // id, or feedback and version ids.
        assertScreen(WebViewActivity.class, "", next());
        activity.openFeedback("g1");
        assertScreen(WebViewActivity.class, "?gameId=g1", next());
        activity.openFeedback("f1", "v1");
        assertScreen(WebViewActivity.class, "?feedbackId=f1&fbvId=v1", next());
    }

    @Test
    public void agreementPagesAndNotices() {
        activity.openUserAgreement();
        Intent agreement = next();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // 1 with the company and 0 without; the default -1 would show a missing extra.
        assertEquals(1, agreement.getIntExtra("", -1));
        activity.openUserAgreementNoCompany();
        assertEquals(0, next().getIntExtra("", -1));
        activity.openUserAgreementByWeb();
        // The whole expected address, with its fixed query parameters, must match.
        assertScreen(WebViewActivity.class,
                "https://agreement.example/pro/agreement.html?t=76&appname=\u8f66\u795e\u8ba1\u5212&c=xiaomi", next());
        activity.openPrivacyPolicy();
        assertScreen(WebViewActivity.class, "http://privacy.example/Privacy2.html", next());
        activity.openActivityNotice();
        assertScreen(NoticeActivity.class, "", next());
        // no login notices are set: none shows
        activity.getLoginNoticeConfig();
        // Nothing in this test showed a dialog before, so null means the call showed none.
        assertNull(ShadowDialog.getLatestDialog());
        // a refused agreement leaves the game through the exit callback
        AgreementStore.get(activity).listener.onRefused();
        // The exit is posted, so the looper is drained before checking that the activity is
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wxCustomerAnswersUnity() {
        activity.openWxCustomer("corp1", "https://work.example/kf");
        // The customer-service address opens as a view intent. Unity then gets a message whose
        // text is index 2 of the entry.
        assertEquals(Uri.parse("https://work.example/kf"), next().getData());
        // both answer fields are read under "": the code, "0" (opened), twice
        assertEquals("00", UnityPlayer.MESSAGES.get(0)[2]);
    }

    @Test
    public void marketDownloadsAndLinks() {
        activity.openAppraise();
        // Appraise opens the store page of the app's own package.
        assertEquals(Uri.parse("market://details?id=com.csjh.mi"), next().getData());
        activity.openMarketPlus("com.other.game", "com.store.app");
        Intent store = next();
        assertEquals(Uri.parse("market://details?id=com.other.game"), store.getData());
        // The store app's package is set on the intent, so only that app can handle it.
        assertEquals("com.store.app", store.getPackage());
        activity.downloadApp("https://game.example/files/new.apk");
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download title is the last path segment: ".../files/new.apk" gives "new.apk".
        assertEquals("new.apk", shadowOf(shadowOf(downloads).getRequest(0)).getTitle());
        activity.openMiniProgram("gh_1", "pages/index");
        // The path is URL-encoded, so "pages/index" becomes "pages%2Findex".
        assertEquals(Uri.parse("weixin://dl/business/?appid=gh_1&path=pages%2Findex"), next().getData());
        // 1 when an activity was started for the link.
        assertEquals(1, activity.openDeepLink("alipays://platformapi/startapp"));
        assertEquals(Uri.parse("alipays://platformapi/startapp"), next().getData());
        // With checkActivities on, Robolectric fails startActivity when nothing resolves the
        // intent, and openDeepLink then returns 0.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(0, activity.openDeepLink("nothing://here"));
    }

    @Test
    public void systemServices() {
        activity.showToast("已领取");
        // The toast is shown through the main looper, so it is drained first.
        ShadowLooper.idleMainLooper();
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.openNotificationSettings());
        Intent settings = next();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.csjh.mi", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        activity.requestPermissions("android.permission.CAMERA,android.permission.RECORD_AUDIO");
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The comma-separated list is split into separate permissions, and request code 1 is used;
        // RECORD_AUDIO comes second.
        assertEquals(1, request.requestCode);
        assertEquals("android.permission.RECORD_AUDIO", request.requestedPermissions[1]);
        assertFalse(activity.grantedPermission("android.permission.CAMERA"));
        // Granting through the shadow application flips the next check to true.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        assertTrue(activity.grantedPermission("android.permission.CAMERA"));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        activity.shockPhone();
        // shockPhone vibrates for 300 ms, and shockPhoneTime for the milliseconds it is given.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        activity.shockPhoneTime(50);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        HashMap<String, String> share = new HashMap<>();
        share.put(Intent.EXTRA_TEXT, "来玩吧");
        // The map's keys become intent extra names.
        activity.share(share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("来玩吧", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private AlertDialog dialog() {
        ShadowLooper.idleMainLooper();
        // Only the most recently created dialog is returned, so a call that makes no dialog leaves
        // the previous one here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void payFailAndDebugDialogs() {
        activity.showPayFailDialog();
        AlertDialog failed = dialog();
        assertEquals("The payment failed.", shadowOf(failed).getMessage().toString());
        // The positive button dismisses the dialog.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(failed.isShowing());
        // the debug dialog opens only once the game has set debug
        activity.showYXDebugDialog();
        // The same dialog as before means no debug dialog was made while debug was off.
        assertSame(failed, dialog());
        activity.setDebug(true);
        activity.showYXDebugDialog();
        // Debug is reset before the looper runs, yet the dialog still appears, so the flag counts
        // when the call is made; the reset keeps it off for the rest of the test.
        activity.setDebug(false);
        AlertDialog debug = dialog();
        assertEquals("Debug", shadowOf(debug).getTitle().toString());
        // Only the labels and the channel and package lines are compared; the app id and version
        // values after the labels are not.
        assertTrue(shadowOf(debug).getMessage().toString().contains("Channel: xiaomi\nApp id: "));
        assertTrue(shadowOf(debug).getMessage().toString().contains("Package: com.csjh.mi\nVersion: "));
        debug.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(debug.isShowing());
    }

    @Test
    public void notificationComesAtItsTimeAndRepeats() {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("from", "energy");
        long before = System.currentTimeMillis();
        // Notification id 3, a 60000 ms delay and repeat argument 1, which in this test gives a
        // daily repeating alarm.
        activity.notifyNotification(3, "体力已满", 60000L, 1, extras);
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The delay is counted from the call, which comes after before was taken, so the trigger
        // is at least before + 60000.
        assertTrue(alarm.getTriggerAtMs() >= before + 60000L);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Firing delivers the alarm's intent; the looper is drained so the notification is posted
        // before it is read.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("体力已满", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent behind the notification's tap carries the extras map given to
        // notifyNotification.
        Intent game = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("energy", game.getStringExtra("from"));
    }
}
