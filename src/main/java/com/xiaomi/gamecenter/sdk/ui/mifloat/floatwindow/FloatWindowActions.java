/*
 * Turns gestures on the float view into actions on the manager. Touch down hides an open panel,
 * starts a drag and cancels queued timers, while touch up schedules message 1003 three seconds
 * later unless the panel is showing. A click toggles the panel in NORMAL or DISABLE state and
 * otherwise posts 1011. A hide request either hides the float at once or locks it and shows a
 * dialog, and a position change saves the coordinates. All state is shared through MiFloatManager:
 * its handler, its panel view and its static float view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

import protect.strings.runtime.codec.decoder.StringDecoder;
import protect.strings.runtime.codec.decoder.StringDecoder2;

public class FloatWindowActions implements FloatActionCallback {
    /**
     * When PatchProxy.proxy reports isSupported for a method, that method returns before running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public FloatWindowActions(MiFloatManager miFloatManager) {
        this.floatManager = miFloatManager;
    }

    @Override
    public void onTouchDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The panel is hidden only if it exists and is on screen, so a drag never begins with the
        // panel open.
        if (MiFloatManager.getPanelView(this.floatManager) != null && MiFloatManager.getPanelView(this.floatManager).isShown()) {
            this.floatManager.hidePanel();
        }
        MiFloatManager.onDragStarted(this.floatManager);
        MiFloatManager.updateLayout(this.floatManager);
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        // Cancels the 1003 timer that a previous touch-up scheduled, together with 1001, so
        // neither fires during the drag.
        MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
        MiFloatManager.mFloatView.resetState();
    }

    @Override
    public void onShowFromHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 1001 is cancelled in every case; the view is reset and slid back only for LEFT_HIDE or
        // RIGHT_HIDE, and any other status leaves it untouched.
        MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.resetState();
            MiFloatManager.mFloatView.showFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.resetState();
            MiFloatManager.mFloatView.showFromRight();
        }
    }

    @Override
    public void onClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.dismissGuide(this.floatManager);
        // NORMAL and DISABLE toggle the panel: a shown panel is hidden, an absent or unshown one
        // is shown. Any other status, such as LEFT_HIDE, drops 1002 and posts 1011 instead.
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.NORMAL || MiFloatManager.mFloatView.status == MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
            if (MiFloatManager.getPanelView(this.floatManager) == null || !MiFloatManager.getPanelView(this.floatManager).isShown()) {
                MiFloatManager.showPanel(this.floatManager);
            } else {
                this.floatManager.hidePanel();
            }
        } else {
            MiFloatManager.getHandler(this.floatManager).removeMessages(1002);
            MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1011);
        }
    }

    @Override
    public void onHideRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.adObject(new byte[]{}, 33));
        MiFloatManager.updateLayout(this.floatManager);
        MiFloatManager.dismissGuide(this.floatManager);
        // When canHideFloat is false nothing more happens; otherwise a saved preference to skip
        // the dialog hides the float immediately.
        if (MiFloatManager.canHideFloat(this.floatManager)) {
            if (FloatPreferences.shouldSkipHideDialog(MiFloatManager.getContext(this.floatManager))) {
                MiFloatManager.hideFloat(this.floatManager);
            } else {
                // The float is made unclickable, disabled and set to NOTHING_CAN_DO before the
                // dialog appears, so touches cannot act on it while the dialog is open.
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.showHideDialog(this.floatManager);
            }
        }
    }

    @Override
    public void onTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (MiFloatManager.getPanelView(this.floatManager) == null || !MiFloatManager.getPanelView(this.floatManager).isShown()) {
            // Removing before sending keeps at most one pending 1003, and each touch-up restarts
            // the 3000 ms delay: two touch-ups 1 s apart fire 1003 once, 3 s after the second.
            MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
            MiFloatManager.getHandler(this.floatManager).sendEmptyMessageDelayed(1003, 3000);
        }
    }

    @Override
    public void onPositionChanged(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.timer(new byte[]{}, 170) + x + StringDecoder2.timer(new byte[]{}, 164) + y);
        // The coordinates are copied unchanged into a new MiFloatPosition and saved through
        // FloatPreferences on every call, with no bounds check.
        MiFloatPosition miFloatPosition = new MiFloatPosition();
        miFloatPosition.setX(x);
        miFloatPosition.setY(y);
        FloatPreferences.savePosition(MiFloatManager.getContext(this.floatManager), miFloatPosition);
    }
}
