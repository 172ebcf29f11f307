package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.util.PrefsHelper;

/** Base64 without line breaks, and the install's own key for the local stores. */
public class Base64Codec {

    public static String convert(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] convert(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] getKey() {
        return convert(PrefsHelper.getLocalKey());
    }
}
