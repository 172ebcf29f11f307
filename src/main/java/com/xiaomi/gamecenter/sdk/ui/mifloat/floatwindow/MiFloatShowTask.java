/*
 * Runnable that attaches the manager's shared floating view to the manager's container when the
 * container's context allows a float, and records page-view events through DataCollectFactory in
 * both outcomes. Before being added, the view is removed from any parent it still has, so the same
 * static view object can be moved from one container to another.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatUtils;

import strings.runtime.core.decode.impl.StringDecoder;
import strings.runtime.core.decode.impl.StringDecoder2;

/**
 * Attaches the floating view when it can be shown and reports a page view either way.
 */
public class MiFloatShowTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public MiFloatShowTask(MiFloatManager miFloatManager) {
        manager = miFloatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // canShowFloat is asked about the container's context; when it refuses, nothing is
        // attached and only the page-view event in the else branch is tracked.
        if (MiFloatUtils.canShowFloat(MiFloatManager.getContainer(manager).getContext())) {
            // An Android view can have only one parent, and addView throws if the child still has
            // one, so the view must be detached here before it is added below.
            FloatViewHelper.removeFromParent(MiFloatManager.mFloatView);
            // A NativeActivity host gets one extra page-view event before the general one, so such
            // hosts record two events on each successful show.
            if(MiFloatManager.getContainer(manager).getContext() instanceof NativeActivity) {
                DataCollectFactory.getInstance().trackPV(
                        new OneTrackEventBean.Builder().curpageName(StringDecoder.adObject(new byte[0], 158)).curpageEventName(StringDecoder.adObject(new byte[0], 85)).curpageEventId(StringDecoder.adObject(new byte[0], 172)).build());
            }
            DataCollectFactory.getInstance().trackPV(
                    new OneTrackEventBean.Builder().curpageName(StringDecoder2.adObject(new byte[0], 198)).curpageEventName(StringDecoder2.adObject(new byte[0], 55)).curpageEventId(StringDecoder2.adObject(new byte[0], 1)).build());
            MiFloatManager.getContainer(manager).addView(MiFloatManager.mFloatView);
        } else {
            DataCollectFactory.getInstance().trackPV(
                    new OneTrackEventBean.Builder().curpageName(StringDecoder.adObject(new byte[0], 130)).curpageEventName(StringDecoder.adObject(new byte[0], 43)).curpageEventId(StringDecoder2.adObject(new byte[0], 170)).build());
        }
    }
}
