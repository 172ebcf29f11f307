/*
 * Exercises the pay and order methods Unity calls on the game activity. An order starts the SDK's
 * pay screen, and the pay result goes back to Unity as a message. The result is also reported to
 * `MiCommplatform` and saved on a local game server. Order queries and shipping go through
 * `GameServerClient` to that same server. Setup starts a fresh `LocalGameServer` and points
 * `gameServerUrl` at it before building the activity. It clears the recorded messages and reported
 * orders and drops the splash activity started at launch. Teardown clears the property and stops
 * the server.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.csjh.mi.server.GameServerClient;
import com.csjh.mi.server.LocalGameServer;
import com.ixronor.UnityBridgeActivity;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.PayResultNumTracker;
import com.xiaomi.gamecenter.sdk.ui.VerifyFlagStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Unity's pay and order calls on the game activity, through the facade, the channel plugin, the SDK stand-in's
 * pay screen (its billing answers cancelled) and the game server stand-in. The pay result markers that
 * PayResultCallUnity looks for are hidden (empty), so a pay result reaches Unity as its trade id alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {
    private LocalGameServer server;
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;

    @Before
    public void start() throws Exception {
        server = new LocalGameServer();
        System.setProperty("gameServerUrl", server.getUrl());
        UnityPlayer.MESSAGES.clear();
        MiCommplatform.REPORTED_ORDERS.clear();
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
        shadowOf(activity).getNextStartedActivity(); // the splash ad's screen, started at start
    }

    @After
    public void end() {
        if (activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("gameServerUrl");
        server.stop();
    }

    /**
     * Runs up to 500 rounds of idling the main looper and sleeping 10 ms of real time, about five
     * seconds at most, and stops early once `done` holds. The real sleep lets server calls on
     * other threads progress. A final idle and assertion turn a condition that never holds into a
     * failure instead of a hang.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * The payload of the newest message, which the pay tests read as a trade or order id.
     */
    private String lastMessage() {
        return UnityPlayer.MESSAGES.get(UnityPlayer.MESSAGES.size() - 1)[2];
    }

    /** Orders pay point 1 and opens the SDK's pay screen it started, the player verified as an adult. */
    private PayListActivity payScreen() throws Exception {
        return payScreen(() -> activity.orderPay(1));
    }

    /**
     * Waits with `peekNextStartedActivity`, which does not consume the intent, because the order
     * may sign in first before the pay screen starts. The player id comes from the intent's
     * user-id extra, defaulting to 0.
     */
    private PayListActivity payScreen(Runnable order) throws Exception {
        order.run();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        String player = String.valueOf(started.getLongExtra(MiVerifyActivity.EXTRA_USER_ID, 0));
        UserInfo adult = new UserInfo(player, "110105199001011232", "Li Lei");
        adult.setVerified(true);
        // Registers that player as a verified adult in both the anti-addiction SDK and the flag
        // store before the pay screen is built.
        MiAntiSDK.setUserInfo(adult);
        VerifyFlagStore.setFlag(player);
        return Robolectric.buildActivity(PayListActivity.class, started).setup().get();
    }

    /**
     * Fetches an order's JSON from the server's `/order/get` by id. `getJSONObject` throws if the
     * answer has no `order` key.
     */
    private static JSONObject order(String orderId) throws Exception {
        return GameServerClient.getInstance().call("/order/get", GameServerClient.params("orderId", orderId))
                .getJSONObject("order");
    }

    @Test
    public void payFirstSignsInThenTheUnpaidAnswerReachesUnityIsReportedAndKept() throws Exception {
        activity.getUserInfo(0);
        assertEquals("not signed in", "", lastMessage());

        PayListActivity screen = payScreen();
        assertEquals(PayListActivity.class.getName(), screen.getComponentName().getClassName());
        assertTrue("signed in on the way", screen.getIntent().getLongExtra(MiVerifyActivity.EXTRA_USER_ID, 0) > 0);
        // Choosing the first pay channel ends with a cancel. The wait lasts until the server has
        // saved the result.
        screen.findViewById(com.csjh.mi.R.id.gc_pay_channel_one).performClick();
        waitFor(() -> server.requests.contains("/order/save"));

        String orderId = lastMessage();
        // No order id was given, so the 32-character id comes from the pay flow.
        assertEquals(32, orderId.length());
        MiReportOrder report = MiCommplatform.REPORTED_ORDERS.get(0);
        assertEquals(orderId, report.getCpOrderId());
        assertFalse(report.isDelivery());
        // The cancel code -18004 shows up both in the report's error message and in the saved
        // order, with status 2.
        assertEquals("-18004", report.getErrMsg());
        JSONObject kept = order(orderId);
        assertEquals(1, kept.getInt("goodId"));
        assertEquals("cancelled", 2, kept.getInt("status"));
        assertEquals(-18004, kept.getInt("errorCode"));
        assertEquals(String.valueOf(screen.getIntent().getLongExtra(MiVerifyActivity.EXTRA_USER_ID, 0)),
                kept.getString("uid"));
    }

    @Test
    public void payPointWithoutProductCodeEndsWithMinus3AndNoPayScreen() throws Exception {
        // Pay point 3 has no product code, so no pay screen starts and nothing is reported. The
        // order is saved with error -3 and status 1, and Unity receives the game's id.
        activity.orderPay(3, "order-3");
        waitFor(() -> server.requests.contains("/order/save"));

        assertEquals("order-3", lastMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(MiCommplatform.REPORTED_ORDERS.isEmpty());
        assertEquals(-3, order("order-3").getInt("errorCode"));
        assertEquals(1, order("order-3").getInt("status"));
    }

    @Test
    public void payFormsTakeTheGamesOrderIdProductCodeOrMap() throws Exception {
        payScreen(() -> activity.orderPay(1, "first")).findViewById(com.csjh.mi.R.id.gc_pay_channel_one).performClick();
        waitFor(() -> server.requests.contains("/order/save"));
        // The server already knows "first" from the save above, so its pay point 1 is used again
        // and a pay screen starts.
        activity.orderPay("first");
        // the server's order is paid again for its pay point (1): a pay screen, not -3
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        shadowOf(activity).getNextStartedActivity();
        // The long form carries its own product code, so a pay screen starts even though pay point
        // 3 has none.
        activity.orderPay(3, 0, "com.csjh.mi.point9", "Gold", 1, "", "role", "Li Lei");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the game's product code", shadowOf(activity).getNextStartedActivity() != null);

        UnityPlayer.MESSAGES.clear();
        activity.orderPay("unknown");
        HashMap<String, String> map = new HashMap<>();
        map.put("payType", "3");
        map.put("orderId", "map-3");
        activity.orderPay(map);
        // Three saves in all: the first order's result plus the failures for "unknown" and
        // "map-3". The two pay screens started above are never finished, so they save nothing.
        waitFor(() -> server.requests.stream().filter("/order/save"::equals).count() == 3);
        assertEquals(-3, order("unknown").getInt("errorCode"));
        assertEquals(0, order("unknown").getInt("goodId"));
        assertEquals(-3, order("map-3").getInt("errorCode"));
        // An unknown id gives good id 0, while the map's `payType` of 3 becomes good id 3; both
        // fail with -3.
        assertEquals(3, order("map-3").getInt("goodId"));
    }

    @Test
    public void channelAnswerMinus102OffersOneRetryThenFails() throws Exception {
        // The first -102 answer shows a retry dialog, and its positive button starts
        // `PayListActivity` again.
        new PayResultNumTracker(payScreen()).onError(-102, "");
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), again.getComponent().getClassName());

        new PayResultNumTracker(Robolectric.buildActivity(PayListActivity.class, again).setup().get()).onError(-102, "");
        waitFor(() -> server.requests.contains("/order/save"));
        // A second -102 answer shows no new dialog and ends as a failure with status 1. There are
        // two reports, one per attempt.
        assertEquals("no second offer", retry, ShadowDialog.getLatestDialog());
        String orderId = lastMessage();
        assertEquals(2, MiCommplatform.REPORTED_ORDERS.size());
        assertEquals("failed", 1, order(orderId).getInt("status"));
        assertEquals(-102, order(orderId).getInt("errorCode"));
    }

    @Test
    public void paidOrdersAreListedRecoveredAndShippedOnTheGameServer() throws Exception {
        new PayResultNumTracker(payScreen()).onSuccess("paid");
        waitFor(() -> server.requests.contains("/order/save"));
        String paid = lastMessage();
        // A successful pay is saved with status 0.
        assertEquals(0, order(paid).getInt("status"));
        String player = order(paid).getString("uid");

        activity.getUnshippedOrderListInThread();
        waitFor(() -> lastMessage().endsWith(player));
        // The unshipped-list message is a JSON array with the player's uid appended directly after
        // it, so the uid is cut off before parsing.
        assertEquals(paid, new JSONArray(lastMessage().substring(0, lastMessage().length() - player.length()))
                .getJSONObject(0).getString("orderId"));
        UnityPlayer.MESSAGES.clear();
        activity.getLostOrderData();
        activity.getLostOrderDataV3();
        activity.getOrderData(paid);
        activity.getOrderDataV3(paid);
        activity.getOrderData("unknown");
        // The five calls are expected to yield four messages, each carrying the paid order's id.
        waitFor(() -> UnityPlayer.MESSAGES.size() == 4);
        for (String[] message : UnityPlayer.MESSAGES) {
            assertEquals(paid, message[2]);
        }

        // Consuming returns code 0 the first time, 409 when the order was already shipped, and 404
        // for an unknown id. Afterwards the unshipped list is empty.
        assertEquals(0, new JSONObject(activity.consumePayOrder(paid)).getInt("code"));
        assertEquals("shipped once", 409, new JSONObject(activity.consumePayOrder(paid)).getInt("code"));
        assertEquals(404, new JSONObject(activity.consumePayOrder("unknown")).getInt("code"));
        assertEquals("[]", activity.getUnshippedOrderList());
    }

    @Test
    public void orderStateUpdatesShipPaidOrders() throws Exception {
        new PayResultNumTracker(payScreen()).onSuccess("paid");
        waitFor(() -> server.requests.contains("/order/save"));
        String paid = lastMessage();
        assertTrue(activity.getUnshippedOrderList().contains(paid));

        activity.updateOrderState(paid);
        activity.updateOrderStateV3(paid);
        // Each update call sends one `/order/ship` request, so two are awaited, and the order ends
        // up shipped.
        waitFor(() -> server.requests.stream().filter("/order/ship"::equals).count() == 2);
        assertTrue(order(paid).getBoolean("shipped"));
        assertEquals("[]", activity.getUnshippedOrderList());
    }

    @Test
    public void unreachableServerGivesEmptyOrderAnswers() {
        // With no reachable server, both synchronous methods return an empty string instead of
        // throwing.
        System.setProperty("gameServerUrl", "");
        assertEquals("", activity.getUnshippedOrderList());
        assertEquals("", activity.consumePayOrder("any"));
    }
}
