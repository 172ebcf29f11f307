package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/** Changes of the screen that the float ball's area follows. */
public interface FloatLayoutListener {
    void onConfigurationChanged(Configuration configuration);

    void onHeightChanged(int height);

    void onWidthChanged(int width);
}
