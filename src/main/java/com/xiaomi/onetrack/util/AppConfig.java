package com.xiaomi.onetrack.util;

import org.json.JSONObject;

/**
 * The tracker's server addresses and the app part of the global config the server sends.
 * The addresses are not in the first commit (the SDK hides its strings), so they are empty:
 * every request to them stops at the URL.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private JSONObject config = new JSONObject();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getServerUrl() {
        return "";
    }

    public String getUploadUrl() {
        return "";
    }

    public String getBaseUrl() {
        return "";
    }

    public String getConfigUrl() {
        return "";
    }

    public synchronized void applyConfig(JSONObject appConfig) {
        config = appConfig;
    }

    synchronized boolean isSwitchedOff(String module) {
        return config.optBoolean(module);
    }
}
