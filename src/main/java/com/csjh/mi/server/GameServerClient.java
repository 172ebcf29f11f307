package com.csjh.mi.server;

import android.util.Log;

import app.pay.base.base.result.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client of the game's own server. A request is a POST of a JSON object to the server's address (the
 * setting gameServerUrl) followed by the request's path; the server answers a JSON object whose "code" is 0
 * when it did what was asked.
 */
public class GameServerClient {
    public interface Callback {
        /** The server's answer; null when the server could not be reached or answered no JSON. */
        void onAnswer(JSONObject answer);
    }

    private static final String TAG = "GameServerClient";
    private static final GameServerClient INSTANCE = new GameServerClient();
    // requests are sent one after another, in the order they were made
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static GameServerClient getInstance() {
        return INSTANCE;
    }

    /** A request's parameters: keys and values in turn. */
    public static JSONObject params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject(map);
    }

    /** Sends the request in the background; the callback (if any) hears the answer on the sending thread. */
    public void request(final String path, final JSONObject params, final Callback callback) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = call(path, params);
                if (callback != null) {
                    callback.onAnswer(answer);
                }
            }
        });
    }

    /** Sends the request and waits for the answer; not on the main thread. A path not starting with "/" is
     *  the full address of another of the game's servers (the game system). */
    public JSONObject call(String path, JSONObject params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(path.startsWith("/")
                    ? AppConfig.getInstance().getGameServerUrl() + path : path).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e(TAG, path + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
