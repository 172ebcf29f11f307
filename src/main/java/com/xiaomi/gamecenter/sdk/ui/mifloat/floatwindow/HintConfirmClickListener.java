/*
 * Handles the hint's confirm button: it stores the opt-out through FloatPreferences only when the
 * box is checked, then takes away the mask and the hint, as the close button does.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/** Confirms the first-use hint; with the box checked it is not shown again. */
public class HintConfirmClickListener implements View.OnClickListener {
    public final ShowHintTask task;
    public final View mask;
    public final CheckBox checkBox;

    public HintConfirmClickListener(ShowHintTask task, View mask, CheckBox checkBox) {
        this.task = task;
        this.mask = mask;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // The box is read at click time; ShowHintTask unchecks it on every showing, so a tick from
        // an earlier showing doesn't carry over.
        if (checkBox.isChecked()) {
            FloatPreferences.disableHint(MiFloatManager.getContext(task.manager));
        }
        FloatViewHelper.removeFromParent(mask);
        MiFloatManager.dismissGuide(task.manager);
    }
}
