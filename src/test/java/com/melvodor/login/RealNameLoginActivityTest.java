/*
 * Runs the login screen against a small HTTP server on this machine whose body is whatever
 * `answer` holds, and points the screen at it through the gameServerUrl system property. Each test
 * opens the activity with account "player1" and then checks what the answer leads to: a countdown
 * dialog, a retry dialog, a toast, or nothing. WorkManager is set up with a synchronous executor
 * before any activity opens, so work the screen enqueues can be queried at once.
 */
package com.melvodor.login;

import static com.game.sdk.ChannelPayTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.hook.main.feature.work.StringDecoder2;

import com.csjh.mi.server.LocalGameServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The screen's wait-time check for the account of its intent, against a game server on this machine. The
 * JSON keys are hidden, so the answer's remaining seconds stand under the key "".
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameLoginActivityTest {
    private HttpServer server;
    /**
     * Read by the server's handler on every request, so it must be set before open() starts the
     * check; check() does this.
     */
    private String answer;
    private ActivityController<RealNameLoginActivity> controller;
    private RealNameLoginActivity activity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count of the body, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // Must be set before open(), because the check runs as the activity is set up.
        System.setProperty("gameServerUrl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void end() {
        server.stop(0);
        controller.destroy();
        // Cleared so the next test does not inherit this test's port.
        System.clearProperty("gameServerUrl");
    }

    private void open() {
        controller = Robolectric.buildActivity(RealNameLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RealNameLoginActivity.class).putExtra(RealNameLoginActivity.EXTRA_ACCOUNT, "player1")).setup();
        activity = controller.get();
    }

    /**
     * Sets the answer, opens the screen and waits until a dialog exists, returning the newest one.
     */
    private AlertDialog check(String answer) throws InterruptedException {
        this.answer = answer;
        open();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void remainingTimeShowsTheCountdown() throws Exception {
        AlertDialog dialog = check("{\"\":30}");
        assertEquals("player1", shadowOf(dialog).getTitle().toString());
        assertEquals("请在 30 秒后再试", shadowOf(dialog).getMessage().toString());
        // Ten seconds of main-looper time take the countdown from 30 to 20.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals("请在 20 秒后再试", shadowOf(dialog).getMessage().toString());
        // Another 21 seconds bring the total to 31, past the 30 seconds, so the dialog is gone.
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
        assertTrue(!dialog.isShowing());
        // the forced-exit worker waits for the same time
        java.util.List<WorkInfo> work = WorkManager.getInstance(activity)
                .getWorkInfosByTag(StringDecoder2.class.getName()).get();
        // Exactly one piece of work carries the worker's class name as its tag, and it is still
        // waiting to run.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void noRemainingTimeShowsTheRetryDialog() throws Exception {
        // With zero seconds left the screen shows a different dialog, which stays open.
        AlertDialog dialog = check("{\"\":0}");
        // its message is hidden: empty
        assertEquals("", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void failureShowsTheMessageAndAnAnswerWithoutTheFieldNothing() throws Exception {
        // With the server stopped the request cannot connect, so the screen shows a toast instead
        // of a dialog.
        server.stop(0);
        open();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("", ShadowToast.getTextOfLatestToast());

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Answers "{}" with its exact length of two bytes; the object has no key holding
            // remaining seconds.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        System.setProperty("gameServerUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        // The first screen is destroyed before the second opens, so end() only has the latest
        // controller left to destroy.
        controller.destroy();
        open();
        // Nothing appears on success, so there is no condition to wait for; a fixed pause lets the
        // background request finish, and idling the main looper runs whatever it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theGameServerAnswersTheAccountsWaitTimeToTheCallback() throws Exception {
        // The server's answer stores the seconds under its own key, which the screen does not
        // read, so the check ends without a dialog.
        LocalGameServer game = new LocalGameServer();
        game.waitSeconds.put("player1", 30);
        System.setProperty("gameServerUrl", game.getUrl());
        try {
            open();
            // the callback logs the answer; its seconds stand under the server's key, not the hidden one: no dialog
            waitFor(() -> ShadowLog.getLogsForTag("RealNameLoginActivity").stream()
                    .anyMatch(log -> log.msg.contains("\"remainSec\":30")));
            assertEquals(Arrays.asList("/realname/wait"), game.requests);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            game.stop();
        }
    }
}
