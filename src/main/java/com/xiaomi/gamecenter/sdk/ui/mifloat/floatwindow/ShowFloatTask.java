/*
 * Puts the floating view into the manager's container at a given position: it detaches it from any
 * previous parent, drops pending handler messages 1003, 1001 and 1012, resets its state,
 * visibility and animation, records page-view events, adds it, moves it, updates the layout, marks
 * the float as showing and reports the show. The view is the static MiFloatManager.mFloatView, so
 * this task acts on that shared instance rather than one it owns.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

import protect.strings.runtime.codec.decoder.StringDecoder;
import protect.strings.runtime.codec.decoder.StringDecoder2;

public class ShowFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatPosition floatPosition;
    public final MiFloatManager floatManager;

    public ShowFloatTask(MiFloatManager miFloatManager, MiFloatPosition miFloatPosition) {
        this.floatManager = miFloatManager;
        this.floatPosition = miFloatPosition;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaching first lets the later addView succeed, since a view that already has a parent
        // cannot be added again.
        FloatViewHelper.removeFromParent(MiFloatManager.mFloatView);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1012);
        MiFloatManager.mFloatView.resetState();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(StringDecoder2.timer(new byte[]{}, 191)).curpageEventName(StringDecoder2.timer(new byte[]{}, 44)).curpageEventId(StringDecoder.adObject(new byte[]{}, 84)).build());
        // A second page-view event is sent only when the container's context is a NativeActivity.
        if (MiFloatManager.getContainer(this.floatManager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(StringDecoder.adObject(new byte[]{}, 215)).curpageEventName(StringDecoder2.timer(new byte[]{}, 241)).curpageEventId(StringDecoder.adObject(new byte[]{}, 64)).build());
        }
        MiFloatManager.getContainer(this.floatManager).addView(MiFloatManager.mFloatView);
        // The position is applied once the view is in the container, and the layout update follows
        // it.
        MiFloatManager.mFloatView.moveTo(this.floatPosition.getX(), this.floatPosition.getY());
        MiFloatManager.updateLayout(this.floatManager);
        Logger.d(MiFloatManager.getTag(), StringDecoder2.timer(new byte[]{}, 62) + this.floatPosition);
        MiFloatManager.setFloatShowing(this.floatManager, true);
        MiFloatDataReport.reportShow();
    }
}
