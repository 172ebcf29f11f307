/*
 * Closes the hint without storing any choice: the click takes away the mask and then the hint view
 * held by the manager.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/** Closes the first-use hint; it comes again next time. */
public class HintCloseClickListener implements View.OnClickListener {
    public final ShowHintTask task;
    public final View mask;

    public HintCloseClickListener(ShowHintTask task, View mask) {
        this.task = task;
        this.mask = mask;
    }

    @Override
    public void onClick(View view) {
        // The mask goes first: it is its own view in the container and eats every touch, so
        // leaving it would block the game.
        FloatViewHelper.removeFromParent(mask);
        MiFloatManager.dismissGuide(task.manager);
    }
}
