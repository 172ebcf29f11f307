package com.xiaomi.onetrack.util;

import org.json.JSONObject;

/** Extra data a host hook adds to an event's header. */
public class HookData {
    private final JSONObject data = new JSONObject();

    public JSONObject getData() {
        return data;
    }
}
