package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.log.Logger;

/** The hint's "don't show again" box; the choice is kept when the hint is confirmed. */
public class HintCheckClickListener implements View.OnClickListener {
    public final ShowHintTask task;

    public HintCheckClickListener(ShowHintTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Logger.d(MiFloatManager.getTag(), "hint checked " + ((CheckBox) view).isChecked());
    }
}
