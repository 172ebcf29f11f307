/*
 * Puts the first-use hint on the game's content. The hint view is inflated once and kept in the
 * manager; each run takes it from any old parent, lays a new touch-eating mask over the container,
 * then adds the hint above it. The check box, close and confirm buttons get listeners that hold
 * this task and the mask, so either button can take both away. Pending message 1000 is dropped at
 * the end.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import textcodec.strings.core.decode.impl.StringDecoder;
import textcodec.strings.core.decode.impl.StringDecoder2;

public class ShowHintTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public ShowHintTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The inflated view is reused later, so its listeners and box state are set again on each
        // run.
        if (MiFloatManager.getHintView(manager) == null) {
            MiFloatManager.setHintView(manager, LayoutInflater.from(MiFloatManager.getContext(manager)).inflate(
                    ResourceUtils.getLayoutId(MiFloatManager.getContext(manager), StringDecoder.adObject(new byte[0], 221)), null));
        }
        // A view may have only one parent; without this, addView would throw on a second showing.
        FloatViewHelper.removeFromParent(MiFloatManager.getHintView(manager));
        View mask = new View(MiFloatManager.getContext(manager));
        mask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask.setBackgroundResource(ResourceUtils.getColorId(MiFloatManager.getContext(manager), StringDecoder.adObject(new byte[0], 158)));
        mask.setOnTouchListener(new HintMaskTouchListener(this));
        // The mask goes in before the hint, so the hint draws above it and still takes touches.
        MiFloatManager.getContainer(manager).addView(mask);
        MiFloatManager.getContainer(manager).addView(MiFloatManager.getHintView(manager));
        CheckBox checkBox = (CheckBox) MiFloatManager.getHintView(manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder.adObject(new byte[0], 66)));
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new HintCheckClickListener(this));
        MiFloatManager.getHintView(manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder2.timer(new byte[0], 201))).setOnClickListener(new HintCloseClickListener(this, mask));
        MiFloatManager.getHintView(manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder2.timer(new byte[0], 7))).setOnClickListener(new HintConfirmClickListener(this, mask, checkBox));
        ImageView imageView = (ImageView) MiFloatManager.getHintView(manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(manager), StringDecoder2.timer(new byte[0], 240)));
        imageView.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager), StringDecoder.adObject(new byte[0], 37)));
        ((AnimationDrawable) imageView.getDrawable()).start();
        // A pending 1000 would dismiss the hint that was just shown.
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }
}
