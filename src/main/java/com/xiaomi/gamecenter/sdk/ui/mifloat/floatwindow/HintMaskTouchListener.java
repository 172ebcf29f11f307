package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/** The mask under the first-use hint keeps the game from being touched while the hint is up. */
public class HintMaskTouchListener implements View.OnTouchListener {
    public final ShowHintTask task;

    public HintMaskTouchListener(ShowHintTask task) {
        this.task = task;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
