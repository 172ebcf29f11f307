/*
 * Drives the game activity's server-backed calls against a LocalGameServer started fresh for each
 * test, with the gameServerUrl property pointed at it. The calls answer asynchronously. reply()
 * waits until a new Unity message arrives and returns its text, and answer(), player() and
 * refusal() split a message into its leading part and the server's JSON. Tests go through
 * accounts, update checks, cash and points, invites, pvp, questionnaires, CD keys and content.
 * Server fields such as release, content and cdKeys are set mid-test to change what later calls
 * see.
 */
package app.pay.result;

import static com.game.sdk.ChannelPayTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.csjh.mi.server.GameServerClient;
import com.csjh.mi.server.LocalGameServer;
import com.ixronor.UnityBridgeActivity;
import com.unity3d.player.UnityPlayer;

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

/**
 * Unity's game-server calls on the game activity, through the facade and the game's server client to the
 * server stand-in; each answer comes back to Unity as the message its SceneEvent type makes. Hidden strings
 * are empty: a message is its parts joined with nothing, and success and failure markers are both "".
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkFacadeGameServerTest {
    /**
     * Fresh for each test, so players, keys and content never carry over between tests.
     */
    private LocalGameServer server;
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;

    @Before
    public void start() throws Exception {
        server = new LocalGameServer();
        // Set before the activity is built and cleared in end, so later tests don't inherit this
        // server's address.
        System.setProperty("gameServerUrl", server.getUrl());
        // Cleared so message counting starts with this test's own messages.
        UnityPlayer.MESSAGES.clear();
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
        System.clearProperty("gameServerUrl");
        server.stop();
    }

    /** The message the call sends to Unity. */
    private String reply(Runnable call) throws InterruptedException {
        // The first message after the call sits at the old size. Later messages from the same call
        // are not returned.
        int before = UnityPlayer.MESSAGES.size();
        call.run();
        waitFor(() -> UnityPlayer.MESSAGES.size() > before);
        // Index 2 of each recorded entry holds the message text.
        return UnityPlayer.MESSAGES.get(before)[2];
    }

    /** The server's answer at the end of the call's message, after the given start of the message. */
    private JSONObject answer(String start, Runnable call) throws Exception {
        String message = reply(call);
        // Everything before the first '{' must equal start: "tower##{...}" gives "tower##". A
        // message with no '{' makes substring throw and fails the test.
        assertEquals(start, message.substring(0, message.indexOf('{')));
        return new JSONObject(message.substring(message.indexOf('{')));
    }

    private JSONObject player(String start, Runnable call) throws Exception {
        return answer(start, call).getJSONObject("player");
    }

    private int refusal(String start, Runnable call) throws Exception {
        return answer(start, call).getInt("code");
    }

    /** Signs in through the channel; the player's id. */
    private String signIn() throws Exception {
        // Waiting for the login reply makes sure sign-in has finished before the user info is
        // asked for; that reply is JSON carrying the uid.
        reply(() -> activity.login(1));
        return new JSONObject(reply(() -> activity.getUserInfo(0))).getString("uid");
    }

    /** The address of the web page the call opens. */
    private String openedPage(Runnable open) throws InterruptedException {
        // Earlier launches are cleared, so the intent found is the one this call started.
        shadowOf(activity).clearNextStartedActivities();
        open.run();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The page address is the intent's "" extra.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("");
    }

    @Test
    public void gameSystemAccountsLogInReportBindAndKeepData() throws Exception {
        activity.setGameSystemUrl("info-1", server.getUrl() + "/gamesystem");
        activity.setGameName("tower");
        // 404 because u1 has not been registered yet; the prefix begins with the game name set
        // just above.
        assertEquals("unknown account", 404, refusal("tower##", () -> activity.gameSystemQuery("u1")));

        HashMap<String, String> custom = new HashMap<>();
        custom.put("skin", "red");
        JSONObject account = answer("tower##", () -> activity.gameSystemRegister("", "u1", "Ann", 1, 2, 3, 4, custom,
                "dev-1", "here", "h1")).getJSONObject("account");
        assertEquals("u1", account.getString("userId"));
        assertEquals("Ann", account.getString("nickname"));
        // Registration passed "" as the token, so the stored token is "".
        assertEquals("", account.getString("token"));
        assertEquals("info-1", account.getString("info"));
        assertEquals("red", account.getJSONObject("custom").getString("skin"));
        account = answer("tower##", () -> activity.gameSystemLogin("tower", "u1", "Ann B", "tok", 0, 2, 3, 4, custom,
                "dev-1", "here", "h1")).getJSONObject("account");
        // Logging in with userId u1 again returns uid "1", the account just registered, with the
        // nickname and token replaced.
        assertEquals("the same account", "1", account.getString("uid"));
        assertEquals("Ann B", account.getString("nickname"));
        assertEquals("tok", account.getString("token"));
        assertEquals("1", answer("tower##", () -> activity.gameSystemQuery("u1")).getJSONObject("account")
                .getString("uid"));

        JSONObject report = answer("tower##", () -> activity.gameSystemReport("5", 100, 7, 1, "x", "and-1", "app-1"))
                .getJSONObject("account").getJSONArray("reports").getJSONObject(0);
        assertEquals(2001, report.getInt("code"));
        assertEquals("5", report.getString("level"));
        assertEquals(100, report.getInt("amount"));
        // 404 while nothing is saved; after reportUserData the same call returns "save-1".
        assertEquals(404, refusal("tower##", () -> activity.getReportUserData()));
        reply(() -> activity.reportUserData("save-1"));
        assertEquals("save-1", answer("tower##", () -> activity.getReportUserData()).getString("data"));
        // Here the prefix is "guild##", matching the call's sixth argument rather than the game
        // name; totalPay 88 comes from the eighth.
        assertEquals(88, answer("guild##", () -> activity.reportUserGameInfo("ali", "id", 9, "Ann", "2024", "guild",
                3, 88, "ch")).getJSONObject("account").getJSONObject("gameInfo").getInt("totalPay"));

        assertEquals("wx-1", answer("tower##", () -> activity.gameSystemBind("1", "diy", "t", "wx-1", "Ann", 2))
                .getJSONObject("account").getJSONObject("bind").getString("userId"));
        // uid 1 already has a binding, so a second bind gets 409, and the unknown uid 9 gets 404.
        assertEquals("bound already", 409, refusal("tower##", () -> activity.gameSystemBind("1", "d", "t", "wx-2", "A", 2)));
        assertEquals(404, refusal("tower##", () -> activity.gameSystemBind("9", "d", "t", "wx-2", "A", 2)));

        // Port 1 on localhost can't be reached, so the message is only the prefix with no JSON
        // after it.
        activity.setGameSystemUrl("http://127.0.0.1:1");
        assertEquals("unreachable: the hidden status alone", "tower##", reply(() -> activity.gameSystemQuery("u1")));
    }

    @Test
    public void updateCheckShowsTheWindowOfANewerRelease() throws Exception {
        // With no release set, the server's 404 answer is passed on and no window opens.
        assertEquals("{\"code\":404}", reply(() -> activity.getVerForNet()));
        assertNull(ShadowDialog.getLatestDialog());

        server.release = new JSONObject().put("versionCode", 7).put("versionName", "1.7").put("url", "https://game.example/g.apk");
        JSONObject answer = new JSONObject(reply(() -> activity.getVerForNet()));
        assertTrue(answer.getBoolean("update"));
        // getUpdateInfo returns the last update answer unchanged.
        assertEquals(answer.toString(), activity.getUpdateInfo());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog window = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        // When the update is not forced, the negative button is visible, so the player can put it
        // off.
        assertEquals(View.VISIBLE, window.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        window.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The positive button starts a download whose title is the last path segment, "g.apk".
        assertEquals("g.apk", shadowOf(shadowOf(downloads).getRequest(0)).getTitle());

        // Forced mode is a flag on the facade singleton. It is turned back off as soon as the
        // window is read, so later tests don't inherit it; the window was already built in forced
        // form.
        GameSdkFacade.getInstance().setForceUpdate(true);
        reply(() -> activity.getVerForNet());
        shadowOf(Looper.getMainLooper()).idle();
        window = (AlertDialog) ShadowDialog.getLatestDialog();
        GameSdkFacade.getInstance().setForceUpdate(false);
        assertEquals("forced: no later", View.GONE, window.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(window).isCancelable());
        window.dismiss();

        // versionCode 0 is not newer, so update is false.
        server.release.put("versionCode", 0);
        assertFalse(new JSONObject(reply(() -> activity.getVerForNet())).getBoolean("update"));
        activity.hideUpdateWin();
        server.release.put("versionCode", 8);
        reply(() -> activity.getVerForNet());
        shadowOf(Looper.getMainLooper()).idle();
        // The forced window was dismissed above, so whether or not a new window is made, the
        // latest dialog must not be showing.
        assertFalse("no window for the same or a hidden one", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cashPointsNetCashAndRedPacketGroups() throws Exception {
        // cash (5): answer, type, balance
        assertEquals("{\"code\":401}10", reply(() -> activity.reportBalance(1, 100)));
        String uid = signIn();
        // After sign-in, the 100 reported becomes the player's cash: answer, then "1", then "100".
        assertEquals("{\"code\":0,\"player\":{\"uid\":\"" + uid + "\",\"cash\":100}}1100",
                reply(() -> activity.reportBalance(1, 100)));
        // Type 2 with no payout account bound: answer 403, then "2" and balance "0".
        assertEquals("no account bound", "{\"code\":403}20", reply(() -> activity.cashMoney(2, "o1", "d", 30f, 1)));
        assertEquals("al-1", player("0/player/bind", () -> activity.netCashBindAL("al-1")).getString("alipay"));
        // 30 of 100 is paid out, so the message ends with type "2" and balance "70".
        assertTrue(reply(() -> activity.cashMoney(2, "o1", "d", 30f, 1)).endsWith("270"));
        assertEquals("paid out once", "{\"code\":409}20", reply(() -> activity.cashMoney(2, "o1", "d", 30f, 1)));
        // 71 is more than the 70 left, so 402.
        assertEquals("more than the balance", "{\"code\":402}20", reply(() -> activity.cashMoney(2, "o2", "d", 71f, 1)));
        server.content.put("cash", new JSONObject().put("minimum", 10));
        // The cash config answer has an empty leading part.
        assertEquals(10, answer("", () -> activity.getCashConfig()).getJSONObject("config").getInt("minimum"));

        // points (6): answer, code
        assertTrue(reply(() -> activity.reportIntegral("15")).endsWith("}0"));
        // "many" is not a number, so 400 appears both in the answer and as the trailing code.
        assertEquals("{\"code\":400}400", reply(() -> activity.reportIntegral("many")));
        assertEquals(15, player("", () -> activity.getIntegralData()).getInt("points"));

        // net cash (7): code, path, answer
        assertEquals(50, player("0/netcash/award", () -> activity.netCashAwardCoins(50)).getInt("coins"));
        assertEquals(20, player("0/netcash/award", () -> activity.netCashQuickAward(20, "box", 1)).getInt("piggy"));
        // The quick award put 20 in the piggy bank; emptying it gives 50 + 20 = 70 coins, and a
        // second try finds it empty (409).
        assertEquals(70, player("0/netcash/piggy", () -> activity.netCashGetPiggly()).getInt("coins"));
        assertEquals("empty piggy bank", 409, refusal("409/netcash/piggy", () -> activity.netCashGetPiggly()));
        // Withdrawing 30 of 70 leaves 40, and the withdrawal is listed.
        JSONObject wallet = player("0/netcash/withdraw", () -> activity.netCashWithdraw(1, 30f));
        assertEquals(40, wallet.getInt("coins"));
        assertEquals(30, wallet.getJSONArray("withdrawals").getJSONObject(0).getInt("amount"));
        assertEquals(409, refusal("409/netcash/withdraw", () -> activity.netCashLimitWithdraw(1, 30f)));
        // 41 is more than the 40 left, so 402.
        assertEquals(402, refusal("402/netcash/withdraw", () -> activity.netCashWithdraw("acc", 2, 41f)));
        // The record list holds the one withdrawal made.
        assertEquals(1, answer("0/list", () -> activity.netCashGetRecordRequire("open-1")).getJSONArray("list").length());
        assertEquals("Ann", player("0/player", () -> activity.netCashGetUserInfo("open-1", "Ann")).getString("nickName"));

        // red-packet groups (12), a page of one: code, group id, QR code image
        server.content.put("hbGroups", new JSONArray().put(new JSONObject().put("groupId", "g1").put("qrCode", "q1"))
                .put(new JSONObject().put("groupId", "g2").put("qrCode", "q2")));
        // With one group per page, page 2 is the second group: code "0", then "g2", then "q2".
        assertEquals("0g2q2", reply(() -> activity.getHbGroupMsg(2, "1")));

        // The opened page's query carries the player's uid and the given parameter.
        assertEquals("?uid=" + uid + "&param=daily", openedPage(() -> activity.openNewIntegralActivity("daily")));
    }

    @Test
    public void invitesShareContributeAndDrawTheReward() throws Exception {
        // 401 before sign-in.
        assertEquals(401, refusal("401/player", () -> activity.getInviteInfo()));
        String uid = signIn();
        assertEquals(uid, player("0/player", () -> activity.inviteLogin()).getString("uid"));
        reply(() -> activity.inviteShare());
        // The first share's reply is skipped; after two shares the count is 2.
        assertEquals(2, player("0/invite/share", () -> activity.inviteShare()).getInt("shares"));
        assertEquals(1, player("0/invite/visit", () -> activity.inviteVisit()).getInt("visits"));
        reply(() -> activity.inviteADReport(3));
        // After one ad report and one pass report the reward is 2, and the pass report's level 7
        // appears in the devote list.
        assertEquals(2, player("0/invite/devote", () -> activity.invitePassReport(7)).getInt("reward"));
        JSONArray devotes = answer("0/list", () -> activity.getInviteDevoteList(2, 1)).getJSONArray("list");
        assertEquals(7, devotes.getJSONObject(0).getInt("levelId"));

        // Withdrawing before binding WeChat is refused with 403.
        assertEquals(403, refusal("403/invite/withdraw", () -> activity.inviteWithDraw(1, 1f)));
        reply(() -> activity.inviteBindWX("app", "secret", "Ann", "555"));
        // After binding, 1 is withdrawn and 1 of the reward is left. Repeating the same withdrawal
        // gets 409, and 5 is more than is left, so 402.
        assertEquals(1, player("0/invite/withdraw", () -> activity.inviteWithDraw(1, 1f)).getInt("reward"));
        assertEquals(409, refusal("409/invite/withdraw", () -> activity.inviteWithDraw(1, 1f)));
        assertEquals(402, refusal("402/invite/withdraw", () -> activity.inviteWithDraw(2, 5f)));
        assertEquals(1, answer("0/list", () -> activity.getInviteDrawList(1, 10)).getJSONArray("list").length());
        assertEquals(1, answer("0/invite/rank", () -> activity.inviteGetRankInfo()).getInt("place"));
    }

    @Test
    public void pvpTicketsGamesAwardsAndCashOuts() throws Exception {
        signIn();
        assertEquals("c1", player("0/player", () -> activity.pvpLogin("c1", "t1", "e1")).getJSONObject("pvp")
                .getString("wxCode"));
        // Starting a game without a ticket gets 402. Reporting adds 2 tickets, and starting takes
        // one, leaving 1.
        assertEquals("no ticket", 402, refusal("402/pvp/start", () -> activity.pvpGameStart("{\"gameId\":1}")));
        assertEquals(2, player("0/pvp/tickets", () -> activity.pvpTicketReport(9, 2)).getInt("tickets"));
        assertEquals(1, player("0/pvp/ad", () -> activity.pvpAdReport(1)).getInt("pvpAds"));
        assertEquals(1, player("0/pvp/start", () -> activity.pvpGameStart("{\"gameId\":1}")).getInt("tickets"));
        // Starting game 1 again gets 409.
        assertEquals(409, refusal("409/pvp/start", () -> activity.pvpGameStart("{\"gameId\":1}")));
        assertEquals(5, player("0/pvp/award", () -> activity.pvpReceiveAward("{\"gameId\":1,\"award\":5}")).getInt("award"));
        // An award is paid once per game (409 on the repeat), and game 2 was never started, so
        // 404.
        assertEquals(409, refusal("409/pvp/award", () -> activity.pvpReceiveAward("{\"gameId\":1,\"award\":5}")));
        assertEquals(404, refusal("404/pvp/award", () -> activity.pvpReceiveAward("{\"gameId\":2,\"award\":5}")));
        reply(() -> activity.pvpBindWX("c1", "t1", "e1"));
        // Withdrawing 2 of the award of 5 leaves 3; a body that isn't JSON gets 400.
        assertEquals(3, player("0/pvp/withdraw", () -> activity.pvpWithDraw("{\"amount\":2}")).getInt("award"));
        assertEquals(400, refusal("400/pvp/withdraw", () -> activity.pvpWithDraw("two")));
        assertEquals(2, answer("0/list", () -> activity.pvpWithDrawList(0, 5)).getJSONArray("list").getJSONObject(0)
                .getInt("amount"));
    }

    @Test
    public void questionnairesAndSurveysOpenTheServersPagesAndKeepTheAnswers() throws Exception {
        // No question config on the server gives 404, and the message begins with that code.
        assertEquals(404, refusal("404", () -> activity.getQuestionWinConfig()));
        assertEquals("no questionnaire", "false", reply(() -> activity.openQuestionnaire("s1")));
        String uid = signIn();
        server.content.put("question", new JSONObject().put("url", "https://q.example/form"));
        server.content.put("survey", new JSONObject().put("version", 2).put("url", "https://s.example/form"));
        assertEquals("https://q.example/form", answer("0", () -> activity.getQuestionWinConfig())
                .getJSONObject("content").getString("url"));
        assertEquals(2, answer("0", () -> activity.getSurveyVerForNet()).getJSONObject("content").getInt("version"));

        // The questionnaire address gets the uid and parameter added, and the call then reports
        // "true" to Unity.
        assertEquals("https://q.example/form?uid=" + uid + "&param=s1", openedPage(() -> activity.openQuestionnaire("s1")));
        assertEquals("true", UnityPlayer.MESSAGES.get(UnityPlayer.MESSAGES.size() - 1)[2]);
        // The survey address gets only the uid.
        assertEquals("https://s.example/form?uid=" + uid, openedPage(() -> activity.openSurveyH5("https://s.example/form")));

        assertEquals(0, activity.getQuestionResState());
        // the page sends the player's answers
        GameServerClient.getInstance().call("/survey/submit", GameServerClient.params("uid", uid, "kind", "question",
                "answers", "a,b"));
        assertEquals(1, activity.getQuestionResState());
        assertEquals(0, activity.getSurveyResState());
    }

    @Test
    public void cdKeysAreRedeemedOnce() throws Exception {
        activity.setGameName("tower");
        // Support depends on whether the server holds any key.
        assertFalse(activity.CDKeyIsSupport());
        server.cdKeys.put("GIFT-1", "100 gold");
        assertTrue(activity.CDKeyIsSupport());
        assertFalse("not signed in", activity.redeemEnable());
        // The prefix here is the game name followed by the code, such as "tower401".
        assertEquals(401, refusal("tower401", () -> activity.useCDKey("GIFT-1")));
        signIn();
        assertTrue(activity.redeemEnable());
        assertFalse(answer("tower0", () -> activity.getDhmInfo("GIFT-1")).getBoolean("used"));
        assertEquals("100 gold", answer("tower0", () -> activity.useCDKey("GIFT-1")).getString("reward"));
        assertEquals(409, refusal("tower409", () -> activity.useCDKey("GIFT-1")));
        assertEquals(404, refusal("tower404", () -> activity.useCDKey("GIFT-2")));
        assertTrue(answer("tower0", () -> activity.getDhmInfo("GIFT-1")).getBoolean("used"));
    }

    @Test
    public void contentConfigWordFilterSceneAndNode() throws Exception {
        activity.setGameName("tower");
        server.content.put("xyx/7", new JSONObject().put("reward", 3));
        // The reply is only the code, and the config is kept for getXyxConfigString.
        assertEquals("game parameters: the code", "0", reply(() -> activity.requestXyxConfig("7")));
        assertEquals("{\"reward\":3}", activity.getXyxConfigString());
        // A failed request leaves the previously kept config in place.
        assertEquals("404", reply(() -> activity.requestXyxConfig("8")));
        assertEquals("{\"reward\":3}", activity.getXyxConfigString());
        assertEquals("404", reply(() -> activity.gameHolidays()));

        // push (3): the state markers are hidden
        assertEquals("", reply(() -> activity.getChatList()));
        assertEquals("", reply(() -> activity.getMailConfig("1-10")));
        // The server records request paths; the mail range is part of the path.
        assertTrue(server.requests.contains("/content/mail/1-10"));

        server.content.put("words", new JSONArray().put("bad"));
        activity.wordFilterUpdate();
        // The filter list updates asynchronously, so the test polls until "so bad" comes back as
        // "so ***".
        waitFor(() -> activity.wordFilter("so bad").equals("so ***"));

        // Empty before sign-in.
        assertEquals("not signed in", "", activity.getAutoNodeInfo());
        String uid = signIn();
        assertEquals("", reply(() -> activity.setSceneName("forest")));
        assertEquals("", reply(() -> activity.setNodeInfo("node-3")));
        assertEquals("node-3", activity.getAutoNodeInfo());
        reply(() -> activity.pullLaunchAppList("n1"));
        assertTrue(server.requests.contains("/content/launchApps/n1"));
        // The scene name is stored on the player record and read back through the client directly.
        assertEquals("forest", GameServerClient.getInstance().call("/player", GameServerClient.params("uid", uid))
                .getJSONObject("player").getString("scene"));
    }
}
