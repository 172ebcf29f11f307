package com.oaid.bridge;

import app.pay.util.util.abtest.AbTestConfig;

/** Reads the app's online switches (the values kept in AbTestConfig); "" when a switch is not set. */
public class OaidBridge {
    public static String getString(String key) {
        return AbTestConfig.getInstance().lookup(key, "");
    }
}
