// Stand-in for the game's own server: a small HTTP server on 127.0.0.1 (any free port, see getUrl) that
// answers the app's GameServerClient. Each request path has a handler in the handlers table, which takes the
// request's JSON and gives the answer's JSON ("code" 0 when done). It keeps the order records in memory.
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
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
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
    private final HttpServer server;

    public LocalGameServer() throws IOException {
        handlers.put("/order/save", this::saveOrder);
        handlers.put("/order/get", this::getOrder);
        handlers.put("/order/unshipped", this::unshippedOrders);
        handlers.put("/order/ship", this::shipOrder);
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
            answer = handler == null ? code(404) : handler.handle(new JSONObject(body.toString("UTF-8")));
        } catch (JSONException e) {
            answer = code(400);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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
}
