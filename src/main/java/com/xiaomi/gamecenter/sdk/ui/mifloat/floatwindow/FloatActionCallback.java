package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/** What the player does with the float ball. */
public interface FloatActionCallback {
    void onTouchDown();

    void onShowFromHidden();

    void onClick();

    void onHideRequested();

    void onTouchUp();

    void onPositionChanged(int x, int y);
}
