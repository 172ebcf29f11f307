/*
 * Animation listener for sliding the float view into its right half-hidden position. Status
 * becomes RIGHT_HIDE as soon as the animation starts. At the end, the ball image is swapped for a
 * drawable looked up by resource name.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import strings.protect.runtime.decode.impl.TextDecoder;

/**
 * 右半隐动画监听
 */
public class RightHideAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    /**
     * @param floatView the float view
     */
    public RightHideAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set at the start so that status reads RIGHT_HIDE throughout the slide; this method has
        // no patch hook.
        floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a visible ball image gets the new drawable; when it is invisible or gone, the
        // current image is left as it is.
        if (MiFloatView.ballImage(floatView).getVisibility() == View.VISIBLE) {
            int resId = ResourceUtils.getDrawableId(floatView.getContext(), TextDecoder.decode(new byte[]{}, 162));
            MiFloatView.ballImage(floatView).setImageResource(resId);
        }
        Logger.d(MiFloatView.logTag(), TextDecoder.decode(new byte[]{}, 207));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
