package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Tells when the soft keyboard comes and goes, and its height: a full-screen game window is not resized for
 * the keyboard (platform issue 5497), so the keyboard's insets that reach the view are watched instead.
 */
public class AndroidBug5497Workaround {
    public interface Listener {
        void onShow(int height);

        void onHide(int height);
    }

    private int keyboardHeight;

    private AndroidBug5497Workaround() {
    }

    public static void assistView(View view, Listener listener) {
        AndroidBug5497Workaround workaround = new AndroidBug5497Workaround();
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            int height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? insets.getInsets(WindowInsets.Type.ime()).bottom : insets.getSystemWindowInsetBottom();
            if (height > 0 && height != workaround.keyboardHeight) {
                listener.onShow(height);
            } else if (height == 0 && workaround.keyboardHeight > 0) {
                listener.onHide(workaround.keyboardHeight);
            }
            workaround.keyboardHeight = height;
            return insets;
        });
    }
}
