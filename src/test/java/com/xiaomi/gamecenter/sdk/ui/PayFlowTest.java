/*
 * Walks a pay through its screens on Robolectric. miUniPay starts PayListActivity, which asks for
 * real-name verification, shows a pay-limit notice or shows the pay channels. Each ending reaches
 * the pay callback as an int code, collected in payCodes. The anti-addiction user and the flag for
 * player "0" are set through static calls, so both are reset before each test. Robolectric does
 * not launch started activities, so the helpers build each next screen from the intent the
 * previous one started.
 */
package com.xiaomi.gamecenter.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.csjh.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    /**
     * The tests treat these identity numbers as an adult's and a minor's. The failing test uses
     * ADULT_ID with its last digit changed.
     */
    private static final String ADULT_ID = "110105199001011232";
    private static final String MINOR_ID = "110105201406151233";
    /**
     * Codes delivered to the pay callback, in order; an empty list means the pay is still open.
     */
    private final List<Integer> payCodes = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        MiAntiSDK.setUserInfo(null);
        VerifyFlagStore.clearFlag("0");
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts a pay with an empty MiBuyInfo and payCodes::add as the result callback. It then
     * builds the PayListActivity from the intent miUniPay started.
     */
    private PayListActivity pay() {
        MiCommplatform.getInstance().miUniPay(game, new MiBuyInfo(), payCodes::add);
        return Robolectric.buildActivity(PayListActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /**
     * Marks player "0" as verified both in MiAntiSDK and in VerifyFlagStore, so pay() goes past
     * the real-name screen to the notice or the channels.
     */
    private static void verifiedPlayer(String idCard) {
        UserInfo player = new UserInfo("0", idCard, "Li Lei");
        player.setVerified(true);
        MiAntiSDK.setUserInfo(player);
        VerifyFlagStore.setFlag("0");
    }

    /** Fills in the real-name screen the pay screen opened and waits for the check to end. */
    private static MiVerifyActivity verify(Activity opener, String name, String idCard) throws Exception {
        MiVerifyActivity screen = Robolectric.buildActivity(MiVerifyActivity.class,
            shadowOf(opener).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.gc_verify_name)).setText(name);
        ((EditText) screen.findViewById(R.id.gc_verify_id_card)).setText(idCard);
        screen.findViewById(R.id.gc_verify_submit).performClick();
        assertFalse("the check runs off the UI thread", screen.isFinishing());
        // Polls up to 500 times at 10 ms, about five seconds in all. Each round idles the main
        // looper so the check's posted result can run and close the screen.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void realNameBeforePayContinuesToTheChannelsAndReachesTheAntiAddictionSdk() throws Exception {
        PayListActivity screen = pay();
        // Before verification the channel list is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.gc_pay_channels).getVisibility());

        verify(screen, "Li Lei", ADULT_ID);

        assertTrue(MiAntiSDK.getUserInfo().isVerified());
        assertEquals(ADULT_ID, MiAntiSDK.getUserInfo().getIdCard());
        assertTrue(VerifyFlagStore.isFlagSet(false, "0"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gc_pay_channels).getVisibility());
        // Verification alone sends nothing to the pay callback; the pay waits on the channel
        // screen.
        assertTrue(payCodes.isEmpty());
    }

    @Test
    public void failedRealNameEndsThePayWithMinus1001() throws Exception {
        PayListActivity screen = pay();

        // This is ADULT_ID with its last digit changed, and the check rejects it.
        verify(screen, "Li Lei", "110105199001011233");

        assertFalse(MiAntiSDK.getUserInfo().isVerified());
        assertFalse(VerifyFlagStore.isFlagSet(true, "0"));
        // The rejection ends the whole pay: the callback gets one code and the pay screen
        // finishes.
        assertEquals(List.of(-1001), payCodes);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void verifiedFlagsAreKeptPerPlayer() {
        // Flags are kept per player: a player never seen has none, and setting "a" leaves "b"
        // unset.
        assertFalse(VerifyFlagStore.isFlagSet(false, "never seen"));
        VerifyFlagStore.setFlag("a");
        assertTrue(VerifyFlagStore.isFlagSet(true, "a"));
        assertFalse(VerifyFlagStore.isFlagSet(false, "b"));
        VerifyFlagStore.clearFlag("a");
        assertFalse(VerifyFlagStore.isFlagSet(false, "a"));
    }

    @Test
    public void payLimitNoticeCancelEndsThePayAndConfirmOfAnotherTypeStays() {
        verifiedPlayer(MINOR_ID);
        PayListActivity confirmed = pay();
        // A verified minor's pay opens a pay-limit dialog before any channels.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.gc_pay_limit_confirm).performClick();
        // the notice type that pays on is hidden (empty), so the minor's "minor" notice does not continue
        assertFalse(notice.isShowing());
        assertFalse(confirmed.isFinishing());
        assertEquals(View.GONE, confirmed.findViewById(R.id.gc_pay_channels).getVisibility());
        assertTrue(payCodes.isEmpty());

        // The second pay is a fresh screen; cancelling its notice reports 3106 and finishes it.
        PayListActivity cancelled = pay();
        ShadowDialog.getLatestDialog().findViewById(R.id.gc_pay_limit_cancel).performClick();
        assertEquals(List.of(3106), payCodes);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void payResultsOfBothChannelsReachThePayCaller() {
        verifiedPlayer(ADULT_ID);
        // An adult gets no pay-limit dialog, and no dialog has been shown anywhere in this test.
        assertNull(ShadowDialog.getLatestDialog());
        PayListActivity first = pay();
        // Each channel button ends its own pay and reports one code to payCodes.
        first.findViewById(R.id.gc_pay_channel_one).performClick();
        PayListActivity second = pay();
        second.findViewById(R.id.gc_pay_channel_two).performClick();
        assertEquals("billing answers unpaid (cancelled)", List.of(-18004, -18004), payCodes);
        assertTrue(first.isFinishing() && second.isFinishing());

        // The trackers pass a success as 0, and an error as its own code (185 here), to the
        // callback of the pay they wrap. That appends 0 and then 185 after the two -18004 codes.
        new PayResultNumTracker(pay()).onSuccess("paid");
        new PayResultNumTrackerAlt(pay()).onError(185, "");
        assertEquals(List.of(-18004, -18004, 0, 185), payCodes);
    }

    @Test
    public void realNameCallHandsItsRequestCodeToTheCallerAndClosesTheScreen() throws Exception {
        List<String> results = new ArrayList<>();
        // start with a CallModel and request code 77 opens the screen, which then asks for
        // real-name verification. The callback records each result as code:result.
        PayListActivity.start(game, new CallModel((code, result) -> results.add(code + ":" + result), null), 77);
        Activity screen = Robolectric.buildActivity(PayListActivity.class,
            shadowOf(game).getNextStartedActivity()).setup().get();
        // The key is read before the flow so that the model's removal can be checked afterwards.
        String key = PayListActivity.getCallModelKey((PayListActivity) screen);

        verify(screen, "Li Lei", ADULT_ID);

        // the result strings for success and failure are hidden: both are empty
        assertEquals(List.of("77:"), results);
        // The CallModel is unregistered once its result has been delivered.
        assertNull(CallModel.get(key));
        assertTrue(screen.isFinishing());
    }
}
