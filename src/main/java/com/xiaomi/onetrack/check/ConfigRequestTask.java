/*
 * Parses the JSON text into a list of event names and passes the whole list to EventConfigFetcher
 * in one call. An empty array still calls fetch with an empty list. Malformed JSON stops before
 * any fetch and is only logged, together with the request text.
 */
package com.xiaomi.onetrack.check;

import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/** Requests the config of the events named in a JSON array. */
public class ConfigRequestTask implements Runnable {
    public final String requestJson;

    public ConfigRequestTask(String requestJson) {
        this.requestJson = requestJson;
    }

    @Override
    public void run() {
        try {
            JSONArray array = new JSONArray(requestJson);
            List<String> events = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                events.add(array.getString(i));
            }
            EventConfigFetcher.fetch(events);
        } catch (Exception e) {
            Logger2.error("ConfigRequestTask", "config request " + requestJson, e);
        }
    }
}
