/*
 * Decides MIUI from the manufacturer string alone, ignoring case; any other maker gives Other.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/** Which system the device runs. */
public class OSUtils {
    public enum ROM {
        MIUI, Other;

        private int baseVersion = -1;
        private String version;

        public int getBaseVersion() {
            return baseVersion;
        }

        public String getVersion() {
            return version;
        }
    }

    public static ROM getRom() {
        if (!"Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return ROM.Other;
        }
        ROM rom = ROM.MIUI;
        // MIUI is a single shared enum constant, so this write changes the version every caller
        // sees; baseVersion is not set here and stays -1.
        rom.version = Build.VERSION.INCREMENTAL;
        return rom;
    }
}
