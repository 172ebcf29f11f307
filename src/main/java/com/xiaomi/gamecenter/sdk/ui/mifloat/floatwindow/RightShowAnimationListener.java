/*
 * Mirrors the left-side listener for the right edge: the status becomes NORMAL once the ball
 * starts sliding back in from half hidden, and the slide's end is only logged.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.protect.runtime.decode.impl.TextDecoder;

/**
 * 正常开始动画监听
 */
public class RightShowAnimationListener implements Animation.AnimationListener {

    /**
     * Static redirect that PatchProxy.proxy checks on each onAnimationEnd call, with this method's
     * index 1315.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    /**
     * @param floatView the float view
     */
    public RightShowAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Done at the start so a drag during the slide no longer treats the ball as hidden, and
        // halfHide is no longer blocked.
        floatView.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1315, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            // When the patch ran, nothing more happens here.
            return;
        }

        Logger.i(MiFloatView.logTag(), TextDecoder.decode(new byte[]{}, 179));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
