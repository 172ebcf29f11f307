package adsdk.core.internal.stats.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stats events waiting to be sent, kept across starts. A flush sends them as one batch; the stats
 * server is the ad SDK maker's and not part of this program, so a batch is written to the log.
 */
public class EventQueue {
    private static final String TAG = "EventQueue";
    private static final EventQueue INSTANCE = new EventQueue();
    private final List<String> pending = new ArrayList<String>();
    private SharedPreferences store;

    public static EventQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void load(Context context) {
        store = context.getSharedPreferences("stats_events", Context.MODE_PRIVATE);
        pending.clear();
        try {
            JSONArray saved = new JSONArray(store.getString("pending", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                pending.add(saved.getString(i));
            }
        } catch (JSONException e) {
            Log.e(TAG, "pending events not read: " + e);
        }
    }

    public synchronized void enqueue(String event, String json) {
        pending.add(json);
        save();
    }

    public synchronized int pendingCount() {
        return pending.size();
    }

    public synchronized void flush() {
        if (pending.isEmpty()) {
            return;
        }
        send(pending.toString());
        pending.clear();
        save();
    }

    // an event sent at once, alone
    public void dispatch(String event, Map<String, Object> params) {
        send("[" + new JSONObject(params) + "]");
    }

    private void send(String batch) {
        Log.i(TAG, "send " + batch);
    }

    private void save() {
        if (store != null) {
            store.edit().putString("pending", new JSONArray(pending).toString()).apply();
        }
    }
}
