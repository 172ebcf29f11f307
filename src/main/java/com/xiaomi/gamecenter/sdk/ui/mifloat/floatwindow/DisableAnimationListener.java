/*
 * Listener for the animation that temporarily locks the float view. At the start it marks the view
 * as animating, sets status to DISABLE and turns off enabled and clickable. At the end it turns
 * enabled back on, clears the animating flag, sets status to NORMAL, notifies the view's float
 * listener and clears the background. It reads and writes the view's state through static helpers
 * on MiFloatView.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.protect.runtime.decode.impl.StringDecoder;
import strings.protect.runtime.decode.impl.TextDecoder;

public class DisableAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    /**
     * @param floatView the float view
     */
    public DisableAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger.i(MiFloatView.logTag(), TextDecoder.decode(new byte[]{}, 159));
        // Setting the animating flag first makes the click listener ignore taps for the whole
        // animation, even before the view is disabled.
        MiFloatView.setAnimating(floatView, true);
        floatView.status = MiFloatView.STATUS.DISABLE;
        floatView.setEnabled(false);
        floatView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger.i(MiFloatView.logTag(), StringDecoder.decode(new byte[]{}, 87));
        floatView.setEnabled(true);
        MiFloatView.setAnimating(floatView, false);
        floatView.status = MiFloatView.STATUS.NORMAL;
        // The float listener is called only after status is back to NORMAL, so the callback sees
        // the view already unlocked.
        MiFloatView.floatListener(floatView).onAnimationFinished();
        floatView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
