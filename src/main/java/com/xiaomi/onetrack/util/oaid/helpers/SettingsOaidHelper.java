package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the OAID the system keeps in its global settings. The setting's name is not in the first commit
 * (the SDK hides its strings), so it is empty here, as the hidden names are at run time.
 */
public class SettingsOaidHelper {
    private static final String SETTING = "";

    public String getOaid(Context context) {
        String oaid = Settings.Global.getString(context.getContentResolver(), SETTING);
        return oaid == null ? "" : oaid;
    }
}
