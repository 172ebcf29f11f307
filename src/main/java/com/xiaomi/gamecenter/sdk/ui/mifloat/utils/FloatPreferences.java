package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import textcodec.strings.core.decode.impl.StringDecoder;
import textcodec.strings.core.decode.impl.StringDecoder2;

/** What the float ball remembers: the hide dialog's choice, the ball's place and the hint's "don't show again". */
public class FloatPreferences {
    private static final String FILE = "mi_float";
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";
    private static final String KEY_HINT_DISABLED = "hint_disabled";

    /** Once a choice was made in the hide dialog, the ball hides without asking again. */
    public static boolean shouldSkipHideDialog(Context context) {
        // the file and key under which the dialog's choice listeners write it (hidden in their code too)
        return context.getSharedPreferences(StringDecoder2.timer(new byte[0], 223), Context.MODE_PRIVATE)
                .contains(StringDecoder.adObject(new byte[0], 80));
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        preferences(context).edit().putInt(KEY_X, position.getX()).putInt(KEY_Y, position.getY()).apply();
    }

    /** The saved place, or the top left corner. */
    public static MiFloatPosition getPosition(Context context) {
        MiFloatPosition position = new MiFloatPosition();
        position.setX(preferences(context).getInt(KEY_X, 0));
        position.setY(preferences(context).getInt(KEY_Y, 0));
        return position;
    }

    public static boolean isHintDisabled(Context context) {
        return preferences(context).getBoolean(KEY_HINT_DISABLED, false);
    }

    public static void disableHint(Context context) {
        preferences(context).edit().putBoolean(KEY_HINT_DISABLED, true).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
