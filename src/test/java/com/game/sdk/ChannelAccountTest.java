/*
 * Exercises the account methods Unity calls on the game activity: sign-in, user info, closing the
 * account, real-name certification and exit. Results are read from `UnityPlayer.MESSAGES`. Setup
 * clears the verify flag stored under "0" and builds the activity. It then discards the messages
 * and the started splash activity that startup produces, so each test counts from zero.
 * Asynchronous work is awaited with `ChannelPayTest.waitFor`, which pumps the main looper until a
 * condition holds. Teardown destroys the activity unless a test already did.
 */
package com.game.sdk;

import static com.game.sdk.ChannelPayTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import app.config.xml.ForegroundWatcher;
import app.pay.result.GameSdkFacade;
import app.util.util.task.AssetDrawable;

import com.csjh.mi.R;
import com.ixronor.UnityBridgeActivity;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.VerifyFlagStore;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Unity's sign-in, account, real-name and exit calls on the game activity, through the facade, the channel
 * plugin and the SDK stand-in. Hidden strings are empty: the sign-in result message is "" either way, and a
 * user info message is the info alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAccountTest {
    /**
     * Certifying with this number gives `authState` 1, while the number differing in its last
     * digit gives `code` 1 and `authState` 0.
     */
    private static final String ADULT_ID = "110105199001011232";
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;

    @Before
    public void start() {
        VerifyFlagStore.clearFlag("0");
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
        UnityPlayer.MESSAGES.clear(); // the feed ads' load results at start
        shadowOf(activity).getNextStartedActivity(); // the splash ad's screen, started at start
    }

    @After
    public void end() {
        if (activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The payload is the third element of each recorded message. This throws if no message has
     * been recorded.
     */
    private String lastMessage() {
        return UnityPlayer.MESSAGES.get(UnityPlayer.MESSAGES.size() - 1)[2];
    }

    /**
     * There is no wait here, so this relies on `getUserInfo` sending its answer before it returns.
     */
    private String userInfo() {
        activity.getUserInfo(0);
        return lastMessage();
    }

    /**
     * Counts the messages before the call so the wait ends on exactly the one new message that
     * login sends.
     */
    private void signIn() throws Exception {
        int before = UnityPlayer.MESSAGES.size();
        activity.login(1);
        waitFor(() -> UnityPlayer.MESSAGES.size() == before + 1);
    }

    @Test
    public void signInGivesTheLocalAccountAndTheFloatBallAndClosingTheAccountForgetsIt() throws Exception {
        signIn();
        assertEquals("the sign-in result marker is hidden", "", lastMessage());
        JSONObject player = new JSONObject(userInfo());
        assertTrue(Long.parseLong(player.getString("uid")) > 0);
        assertTrue(player.getString("nickname").startsWith("Player "));
        // Sign-in also shows the floating ball, and the end of this test checks that it goes away
        // with the activity.
        assertTrue(MiFloatManager.isFloatShowing(MiFloatManager.getInstance()));

        activity.closeAccount();
        // Runs the main-thread work that closing the account posted, before user info is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", userInfo());

        Field plugin = GameSdkFacade.class.getDeclaredField("payPlugin");
        plugin.setAccessible(true);
        // Reaches the channel plugin's private `payPlugin` and its poll task. The current future
        // is saved so the test can check that the next sign-in cancels it and starts a new one.
        ForegroundWatcher polling = ((XiaomiSdkHelper) plugin.get(GameSdkFacade.getInstance())).pollTask;
        Future<?> firstRun = polling.future;
        activity.loginAndGetUserInfo(1);
        waitFor(() -> lastMessage().length() > 0);
        assertEquals("the same local account", player.toString(), lastMessage());
        assertTrue("a new sign-in ends the polling of the one before", firstRun.isCancelled());
        assertFalse(polling.future.isCancelled());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the ball goes with the activity", MiFloatManager.isFloatShowing(MiFloatManager.getInstance()));
    }

    @Test
    public void iconViewShowsOnTheGameScreenUntilSignIn() throws Exception {
        // A real half-second pause gives work on other threads time to run before the first
        // user-info read; two simulated seconds then run delayed main-thread work.
        Thread.sleep(500);
        assertEquals("no sign-in at start: the launcher lookup's action and category are hidden", "", userInfo());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Finds the icon frame by its view tag; its first child is expected to be the icon.
        FrameLayout frame = activity.getWindow().getDecorView().findViewWithTag("");
        ImageView icon = (ImageView) frame.getChildAt(0);
        assertTrue(icon.getDrawable() instanceof AssetDrawable);
        assertNull("the asset's name is hidden", ((AssetDrawable) icon.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, frame.getVisibility());

        signIn();
        shadowOf(Looper.getMainLooper()).idle();
        // After sign-in the frame is hidden and emptied, not just hidden.
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void certificationChecksTheIdNumberAndKeepsThePlayerVerified() throws Exception {
        activity.certification("Li Lei", "110105199001011233");
        waitFor(() -> UnityPlayer.MESSAGES.size() == 1);
        assertEquals(0, activity.authState());
        // the JSON keys authCertifyCallUnity reads are hidden: it reports code 1 and value 0 around the answer
        assertEquals(1, new JSONObject(lastMessage().substring(1, lastMessage().length() - 1)).getInt("code"));

        activity.certification("Li Lei", ADULT_ID);
        waitFor(() -> UnityPlayer.MESSAGES.size() == 2);
        assertEquals(1, activity.authState());
        JSONObject answer = new JSONObject(lastMessage().substring(1, lastMessage().length() - 1));
        assertEquals(0, answer.getInt("code"));
        assertEquals(1, answer.getInt("authState"));
        // `getAccountLevel` answers synchronously with "1" once certification has succeeded.
        activity.getAccountLevel();
        assertEquals("1", lastMessage());
    }

    @Test
    public void idNumberCheckAnswersYesForAnyNumberWhileItsTablesAreHidden() {
        assertTrue(activity.identityCardVerification(ADULT_ID));
        assertTrue(activity.identityCardVerification("12345"));
    }

    @Test
    public void openAuthShowsTheSdkRealNameScreenAndTellsUnityTheOutcome() throws Exception {
        activity.openAuth();
        // `openAuth` starts `PayListActivity`, which in turn starts `MiVerifyActivity`.
        // Robolectric does not launch started activities, so each is built from the intent
        // captured from the one before.
        PayListActivity screen = Robolectric.buildActivity(PayListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        MiVerifyActivity form = Robolectric.buildActivity(MiVerifyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.gc_verify_name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.gc_verify_id_card)).setText(ADULT_ID);
        form.findViewById(R.id.gc_verify_submit).performClick();
        waitFor(() -> UnityPlayer.MESSAGES.size() == 1);

        assertEquals(1, activity.authState());
        assertTrue(lastMessage().contains("\"authState\":1"));
        // A successful submit also finishes the `PayListActivity` behind the form.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRealNameScreenClosesByItsBackKeyOnlyWhenTheGameLetsIt() {
        activity.setAuthForceClose(false);
        activity.openAuth();
        PayListActivity screen = Robolectric.buildActivity(PayListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        MiVerifyActivity form = Robolectric.buildActivity(MiVerifyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // With force-close off, back leaves the form open. After `setAuthForceClose(true)`, back
        // finishes both the form and the screen behind it.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        activity.setAuthForceClose(true);
        form.onBackPressed();
        assertTrue(form.isFinishing());
        assertTrue(screen.isFinishing());
    }

    /**
     * `openExitGame` builds its dialog on the main looper, so the looper is idled before taking
     * the latest dialog.
     */
    private AlertDialog exitDialog() {
        activity.openExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void exitAsksInTheChannelDialogThenDestroysTheUnityPlayer() throws Exception {
        signIn();
        assertTrue("the game leaves its exit to the channel", activity.isSupportExit());
        // The negative button dismisses the exit and keeps the activity running.
        exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the player stays", activity.isFinishing());

        AlertDialog unanswered = exitDialog();
        // A second request while the dialog is unanswered returns the same dialog instead of a new
        // one.
        assertSame("one exit at a time", unanswered, exitDialog());
        // Cycling through stop and back to resume ends the pending exit, so the next request
        // builds a new dialog.
        controller.pause().stop().start().resume();
        AlertDialog again = exitDialog();
        assertTrue("the exit is over once the game was stopped", again != unanswered);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // After sign-in, the positive button finishes the activity without killing the process,
        // unlike an exit before sign-in.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitBeforeSignInEndsTheProcess() {
        // Forgets kills recorded by earlier tests, so `wasKilled` reflects only this exit.
        ShadowProcess.clearKilledProcesses();
        activity.openExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Before sign-in, exit kills the process at once and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
