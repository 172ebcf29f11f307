// Stand-in for the game's own server: a small HTTP server on 127.0.0.1 (any free port, see getUrl) that
// answers the app's GameServerClient. Each request path has a handler in the handlers table, which takes the
// request's JSON (a GET's query parameters) and gives the answer's JSON ("code" 0 when done, else the
// refusal's HTTP-like code). It keeps in memory the order records, the game system's accounts and the players'
// wallets, invites and pvp games; the content, release, CD-keys and real-name wait times its operators publish
// are its public fields.
package com.csjh.mi.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalGameServer {
    public interface Handler {
        JSONObject handle(JSONObject request) throws JSONException;
    }

    /** The path of each request received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** The content the operators publish, by name (its path after /content/): configs, lists, pages. */
    public final Map<String, Object> content = new HashMap<>();
    /** The latest release {versionCode, versionName, url}; null when none is published. */
    public JSONObject release;
    /** The CD-keys and what each gives; each is redeemed once. */
    public final Map<String, String> cdKeys = new HashMap<>();
    private final Map<String, String> cdKeysUsed = new HashMap<>();
    /** The seconds each account must still wait before it may log in again by real name. */
    public final Map<String, Integer> waitSeconds = new HashMap<>();
    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> accountIds = new HashMap<>();
    private final Map<String, JSONObject> players = new LinkedHashMap<>();
    private final HttpServer server;

    /** A refused request, answered with its code. */
    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code) {
            this.code = code;
        }
    }

    public LocalGameServer() throws IOException {
        handlers.put("/order/save", this::saveOrder);
        handlers.put("/order/get", this::getOrder);
        handlers.put("/order/unshipped", this::unshippedOrders);
        handlers.put("/order/ship", this::shipOrder);
        handlers.put("/gamesystem/login", this::gameSystemLogin);
        handlers.put("/gamesystem/bind", this::gameSystemBind);
        handlers.put("/gamesystem/report", this::gameSystemReport);
        handlers.put("/gamesystem/gameinfo", this::gameSystemGameInfo);
        handlers.put("/gamesystem/userdata/save", this::saveUserData);
        handlers.put("/gamesystem/userdata/get", this::getUserData);
        handlers.put("/update", this::update);
        handlers.put("/player", this::player);
        handlers.put("/player/bind", this::bind);
        handlers.put("/list", this::list);
        handlers.put("/cash/balance", this::cashBalance);
        handlers.put("/cash/config", this::cashConfig);
        handlers.put("/cash/withdraw", this::cashWithdraw);
        handlers.put("/points", this::points);
        handlers.put("/netcash/award", this::award);
        handlers.put("/netcash/piggy", this::takePiggy);
        handlers.put("/netcash/withdraw", this::netCashWithdraw);
        handlers.put("/invite/share", request -> count(request, "shares"));
        handlers.put("/invite/visit", request -> count(request, "visits"));
        handlers.put("/invite/devote", this::devote);
        handlers.put("/invite/withdraw", this::inviteWithdraw);
        handlers.put("/invite/rank", this::rank);
        handlers.put("/pvp/ad", request -> count(request, "pvpAds"));
        handlers.put("/pvp/tickets", this::tickets);
        handlers.put("/pvp/start", this::pvpStart);
        handlers.put("/pvp/award", this::pvpAward);
        handlers.put("/pvp/withdraw", this::pvpWithdraw);
        handlers.put("/survey/state", this::surveyState);
        handlers.put("/survey/submit", this::surveySubmit);
        handlers.put("/cdkey/support", this::cdKeySupport);
        handlers.put("/cdkey/use", this::useCdKey);
        handlers.put("/cdkey/info", this::cdKeyInfo);
        handlers.put("/realname/wait", this::realNameWait);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        JSONObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            Handler handler = handlers.get(path);
            if (handler == null && path.startsWith("/content/")) {
                handler = request -> content(path.substring("/content/".length()), request);
            }
            String text = body.toString("UTF-8");
            answer = handler == null ? code(404)
                    : handler.handle(text.isEmpty() ? query(exchange.getRequestURI().getRawQuery()) : new JSONObject(text));
        } catch (JSONException | NumberFormatException e) {
            answer = code(400);
        } catch (Refused e) {
            answer = code(e.code);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject query(String query) throws JSONException, IOException {
        JSONObject request = new JSONObject();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            request.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        return request;
    }

    private static JSONObject code(int code) {
        try {
            return new JSONObject().put("code", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- orders: {orderId, goodId, uid, status (0 paid, 1 failed, 2 cancelled), errorCode, shipped} ----

    /** Keeps an order's pay outcome; an order shipped before stays shipped. */
    private synchronized JSONObject saveOrder(JSONObject request) throws JSONException {
        JSONObject order = request.getJSONObject("order");
        JSONObject kept = orders.get(order.getString("orderId"));
        order.put("shipped", kept != null && kept.getBoolean("shipped"));
        orders.put(order.getString("orderId"), order);
        return code(0);
    }

    private synchronized JSONObject getOrder(JSONObject request) throws JSONException {
        JSONObject order = orders.get(request.getString("orderId"));
        return order == null ? code(404) : code(0).put("order", order);
    }

    /** The player's paid orders that the game has not shipped yet. */
    private synchronized JSONObject unshippedOrders(JSONObject request) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject order : orders.values()) {
            if (order.getInt("status") == 0 && !order.getBoolean("shipped")
                    && order.getString("uid").equals(request.getString("uid"))) {
                list.put(order);
            }
        }
        return code(0).put("orders", list);
    }

    /** Marks a paid order shipped; 404 for an unknown order, 409 for one not paid or shipped already. */
    private synchronized JSONObject shipOrder(JSONObject request) throws JSONException {
        JSONObject order = orders.get(request.getString("orderId"));
        if (order == null) {
            return code(404);
        }
        if (order.getInt("status") != 0 || order.getBoolean("shipped")) {
            return code(409);
        }
        order.put("shipped", true);
        return code(0).put("order", order);
    }

    // ---- the game system: accounts {uid, gameName, userId and the other fields of its logins, bind, reports,
    // gameInfo, data}, one per game name and user id ----

    /** Copies the request's fields into the record, all but uid and the given ones. */
    private static JSONObject merge(JSONObject request, JSONObject record, String... kept) throws JSONException {
        for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("uid") && !List.of(kept).contains(key)) {
                record.put(key, request.get(key));
            }
        }
        return record;
    }

    private static JSONArray array(JSONObject record, String name) throws JSONException {
        if (!record.has(name)) {
            record.put(name, new JSONArray());
        }
        return record.getJSONArray(name);
    }

    /** Code 1001 logs in, making the account at its first login (refused without a user id); 1002 asks for it. */
    private synchronized JSONObject gameSystemLogin(JSONObject request) throws JSONException {
        String key = request.getString("gameName") + "/" + request.getString("userId");
        JSONObject account = accounts.get(accountIds.get(key));
        if (request.getString("userId").isEmpty()) {
            return code(400);
        }
        if (request.getInt("code") == 1002) {
            return account == null ? code(404) : code(0).put("account", account);
        }
        if (account == null) {
            account = new JSONObject().put("uid", String.valueOf(accounts.size() + 1));
            accounts.put(account.getString("uid"), account);
            accountIds.put(key, account.getString("uid"));
        }
        return code(0).put("account", merge(request, account, "code"));
    }

    /** The account of the request's uid; refused (404) for an unknown one. */
    private JSONObject account(JSONObject request) throws JSONException {
        JSONObject account = accounts.get(request.getString("uid"));
        if (account == null) {
            throw new Refused(404);
        }
        return account;
    }

    /** Binds the account once (409 when bound already). */
    private synchronized JSONObject gameSystemBind(JSONObject request) throws JSONException {
        JSONObject account = account(request);
        if (account.has("bind")) {
            return code(409);
        }
        return code(0).put("account", account.put("bind", merge(request, new JSONObject())));
    }

    private synchronized JSONObject gameSystemReport(JSONObject request) throws JSONException {
        JSONObject account = account(request);
        array(account, "reports").put(merge(request, new JSONObject()));
        return code(0).put("account", account);
    }

    private synchronized JSONObject gameSystemGameInfo(JSONObject request) throws JSONException {
        JSONObject account = account(request);
        return code(0).put("account", account.put("gameInfo", merge(request, new JSONObject())));
    }

    private synchronized JSONObject saveUserData(JSONObject request) throws JSONException {
        account(request).put("data", request.getString("data"));
        return code(0);
    }

    /** The data saved for the account; 404 when none. */
    private synchronized JSONObject getUserData(JSONObject request) throws JSONException {
        JSONObject account = account(request);
        return account.has("data") ? code(0).put("data", account.getString("data")) : code(404);
    }

    // ---- update, content ----

    /** Whether the latest release is newer than the app's version; 404 when none is published. */
    private synchronized JSONObject update(JSONObject request) throws JSONException {
        if (release == null) {
            return code(404);
        }
        return code(0).put("update", release.getLong("versionCode") > request.getLong("versionCode"))
                .put("release", release);
    }

    /** The content of that name (404 when none); a list gives the part from offset, limit items long. */
    private synchronized JSONObject content(String name, JSONObject request) throws JSONException {
        Object value = content.get(name);
        if (value == null) {
            return code(404);
        }
        if (value instanceof JSONArray && request.has("limit")) {
            value = slice((JSONArray) value, request);
        }
        return code(0).put("content", value);
    }

    private static JSONArray slice(JSONArray list, JSONObject request) throws JSONException {
        JSONArray part = new JSONArray();
        int offset = request.optInt("offset");
        for (int i = offset; i < list.length() && i < offset + request.optInt("limit", list.length()); i++) {
            part.put(list.get(i));
        }
        return part;
    }

    // ---- players: {uid, counters (coins, piggy, cash, points, reward, tickets, award, shares, visits, pvpAds),
    // bound accounts (wx, alipay), profile fields, lists (withdrawals, cashOuts, devotes, draws, games,
    // pvpWithdrawals), questionnaire and survey answers} ----

    private static final List<String> COUNTERS = List.of("coins", "piggy", "cash", "points", "reward", "tickets",
            "award", "shares", "visits", "pvpAds");

    /** The request's player, made at first use; refused (401) for a request without a player. */
    private JSONObject playerOf(JSONObject request) throws JSONException {
        String uid = request.optString("uid");
        if (uid.isEmpty()) {
            throw new Refused(401);
        }
        if (!players.containsKey(uid)) {
            players.put(uid, new JSONObject().put("uid", uid));
        }
        return players.get(uid);
    }

    private static JSONObject answer(JSONObject player) throws JSONException {
        return code(0).put("player", player);
    }

    private static void add(JSONObject player, String counter, double amount) throws JSONException {
        player.put(counter, player.optDouble(counter, 0) + amount);
    }

    /** The player, with the profile fields given (not its counters). */
    private synchronized JSONObject player(JSONObject request) throws JSONException {
        return answer(merge(request, playerOf(request), COUNTERS.toArray(new String[0])));
    }

    /** Binds an account (wx or alipay) to the player, once (409 when bound already). */
    private synchronized JSONObject bind(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        String kind = request.has("wx") ? "wx" : "alipay";
        if (player.has(kind)) {
            return code(409);
        }
        return answer(player.put(kind, request.get(kind)));
    }

    /** A part of one of the player's lists: from offset, limit items long. */
    private synchronized JSONObject list(JSONObject request) throws JSONException {
        return code(0).put("list", slice(array(playerOf(request), request.getString("list")), request));
    }

    /** A cash-out of the request's amount from the player's counter, kept in the list; refused without a bound
     *  account (403), for an amount not above 0 (400) or above what the player has (402). */
    private static JSONObject spend(JSONObject player, String counter, String list, JSONObject request)
            throws JSONException {
        double amount = request.getDouble("amount");
        if (!player.has("wx") && !player.has("alipay")) {
            return code(403);
        }
        if (amount <= 0) {
            return code(400);
        }
        if (amount > player.optDouble(counter, 0)) {
            return code(402);
        }
        add(player, counter, -amount);
        array(player, list).put(merge(request, new JSONObject()));
        return answer(player);
    }

    /** Whether the list holds a record whose field has the request's value. */
    private static boolean has(JSONObject player, String list, JSONObject request, String field) throws JSONException {
        JSONArray records = array(player, list);
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).opt(field) != null
                    && records.getJSONObject(i).get(field).toString().equals(request.opt(field) + "")) {
                return true;
            }
        }
        return false;
    }

    private synchronized JSONObject count(JSONObject request, String counter) throws JSONException {
        JSONObject player = playerOf(request);
        add(player, counter, 1);
        return answer(player);
    }

    // ---- cash (the game's balance), points, net cash (coins and the piggy bank) ----

    private synchronized JSONObject cashBalance(JSONObject request) throws JSONException {
        return answer(playerOf(request).put("cash", request.getDouble("cash")));
    }

    private synchronized JSONObject cashConfig(JSONObject request) throws JSONException {
        return answer(playerOf(request)).put("config", content.get("cash"));
    }

    /** A cash-out of the game's balance; an order is paid out once (409). */
    private synchronized JSONObject cashWithdraw(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        return has(player, "cashOuts", request, "orderId") ? code(409) : spend(player, "cash", "cashOuts", request);
    }

    /** Adds the points given (a whole number; 400 otherwise), and answers the player's points. */
    private synchronized JSONObject points(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        if (request.has("points")) {
            add(player, "points", Integer.parseInt(request.getString("points")));
        }
        return answer(player);
    }

    /** Coins and piggy-bank awards; 400 for an award below 0. */
    private synchronized JSONObject award(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        if (request.optDouble("coins", 0) < 0 || request.optDouble("piggy", 0) < 0) {
            return code(400);
        }
        add(player, "coins", request.optDouble("coins", 0));
        add(player, "piggy", request.optDouble("piggy", 0));
        return answer(player);
    }

    /** Empties the piggy bank into the coins; 409 when it is empty. */
    private synchronized JSONObject takePiggy(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        if (player.optDouble("piggy", 0) <= 0) {
            return code(409);
        }
        add(player, "coins", player.getDouble("piggy"));
        return answer(player.put("piggy", 0));
    }

    /** A cash-out of coins; a limited one is refused (409) when that amount was cashed out before. */
    private synchronized JSONObject netCashWithdraw(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        if (request.optBoolean("limit") && has(player, "withdrawals", request, "amount")) {
            return code(409);
        }
        return spend(player, "coins", "withdrawals", request);
    }

    // ---- invites: the player's shares, visits, contributions (each one reward) and draws of the reward ----

    private synchronized JSONObject devote(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        array(player, "devotes").put(merge(request, new JSONObject()));
        add(player, "reward", 1);
        return answer(player);
    }

    /** A draw of the reward; a water id is drawn once (409). */
    private synchronized JSONObject inviteWithdraw(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        return has(player, "draws", request, "waterId") ? code(409) : spend(player, "reward", "draws", request);
    }

    /** The players by shares, most first, and the player's place (from 1). */
    private synchronized JSONObject rank(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        List<JSONObject> ranked = new ArrayList<>(players.values());
        ranked.sort((a, b) -> Double.compare(b.optDouble("shares", 0), a.optDouble("shares", 0)));
        JSONArray list = new JSONArray();
        for (JSONObject other : ranked) {
            list.put(new JSONObject().put("uid", other.getString("uid")).put("shares", other.optDouble("shares", 0)));
        }
        return code(0).put("rank", list).put("place", ranked.indexOf(player) + 1);
    }

    // ---- pvp: tickets, games (a ticket each; data {gameId}), awards (data {gameId, award}) and cash-outs of
    // the awards (data {amount}) ----

    private synchronized JSONObject tickets(JSONObject request) throws JSONException {
        if (request.getInt("count") <= 0) {
            return code(400);
        }
        JSONObject player = playerOf(request);
        add(player, "tickets", request.getInt("count"));
        return answer(player);
    }

    /** Starts a game for a ticket: 402 without one, 409 for a game started before. */
    private synchronized JSONObject pvpStart(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        JSONObject game = new JSONObject(request.getString("data"));
        if (player.optDouble("tickets", 0) < 1) {
            return code(402);
        }
        if (has(player, "games", game, "gameId")) {
            return code(409);
        }
        add(player, "tickets", -1);
        array(player, "games").put(game.put("awarded", false));
        return answer(player);
    }

    /** The award of a started game, once: 404 for a game not started, 409 when awarded already. */
    private synchronized JSONObject pvpAward(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        JSONObject award = new JSONObject(request.getString("data"));
        JSONArray games = array(player, "games");
        for (int i = 0; i < games.length(); i++) {
            JSONObject game = games.getJSONObject(i);
            if (game.get("gameId").toString().equals(award.get("gameId").toString())) {
                if (game.getBoolean("awarded")) {
                    return code(409);
                }
                add(player, "award", award.getDouble("award"));
                game.put("awarded", true);
                return answer(player);
            }
        }
        return code(404);
    }

    private synchronized JSONObject pvpWithdraw(JSONObject request) throws JSONException {
        return spend(playerOf(request), "award", "pvpWithdrawals", new JSONObject(request.getString("data")));
    }

    // ---- questionnaire and survey: a kind's page (content of its name) sends the player's answers, once ----

    private synchronized JSONObject surveyState(JSONObject request) throws JSONException {
        return code(0).put("state", playerOf(request).has(request.getString("kind") + "Answers") ? 1 : 0);
    }

    /** The page's request: 404 for a kind with no page, 409 when the player answered already. */
    private synchronized JSONObject surveySubmit(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        String kind = request.getString("kind");
        if (!content.containsKey(kind)) {
            return code(404);
        }
        if (player.has(kind + "Answers")) {
            return code(409);
        }
        return answer(player.put(kind + "Answers", request.get("answers")));
    }

    // ---- CD-keys ----

    /** Whether there are CD-keys, and whether the request's player can redeem them. */
    private synchronized JSONObject cdKeySupport(JSONObject request) throws JSONException {
        return code(0).put("support", !cdKeys.isEmpty()).put("enable", !cdKeys.isEmpty() && !request.optString("uid").isEmpty());
    }

    /** Redeems a CD-key for the player: 404 for an unknown key, 409 for one redeemed before. */
    private synchronized JSONObject useCdKey(JSONObject request) throws JSONException {
        JSONObject player = playerOf(request);
        String key = request.getString("cdKey");
        if (!cdKeys.containsKey(key)) {
            return code(404);
        }
        if (cdKeysUsed.containsKey(key)) {
            return code(409);
        }
        cdKeysUsed.put(key, player.getString("uid"));
        return code(0).put("cdKey", key).put("reward", cdKeys.get(key));
    }

    private synchronized JSONObject cdKeyInfo(JSONObject request) throws JSONException {
        String key = request.getString("cdKey");
        if (!cdKeys.containsKey(key)) {
            return code(404);
        }
        return code(0).put("cdKey", key).put("reward", cdKeys.get(key)).put("used", cdKeysUsed.containsKey(key));
    }

    // ---- real-name login ----

    /** The seconds the account must still wait; 0 for an account with no wait. */
    private synchronized JSONObject realNameWait(JSONObject request) throws JSONException {
        Integer seconds = waitSeconds.get(request.getString("account"));
        return code(0).put("remainSec", seconds == null ? 0 : seconds);
    }
}
