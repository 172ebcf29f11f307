/*
 * Reacts to layout events from the float window by updating the shared state of the MiFloatManager
 * passed in. On a configuration change it refreshes the manager's configuration, and when the
 * float is showing it clears pending handler messages, resets the float view, posts an
 * edge-specific message and re-lays out; an attached panel is relaid out as well. Height and width
 * changes recompute the manager's shared layoutSize from screen metrics and the container's
 * measured width. The class holds only references: every piece of state lives in the manager and
 * its static float view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

import protect.strings.runtime.codec.decoder.StringDecoder;
import protect.strings.runtime.codec.decoder.StringDecoder2;

public class FloatLayoutActions implements FloatLayoutListener {
    /**
     * Checked at the top of each method: when PatchProxy.proxy reports isSupported, the method
     * returns at once and none of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context used for every ScreenUtils metric query below.
     */
    public final Context context;
    /**
     * Owner whose handler, container and layoutSize these callbacks read and write.
     */
    public final MiFloatManager floatManager;

    public FloatLayoutActions(MiFloatManager miFloatManager, Context context2) {
        this.floatManager = miFloatManager;
        this.context = context2;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 1260, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before any of the checks below, so it happens even when neither the float nor the
        // panel is present.
        MiFloatManager.refreshConfiguration(this.floatManager, this.context);
        if (MiFloatManager.isFloatShowing(this.floatManager)) {
            // Clears messages 1000, 1012, 1003 and 1001 and posts 1002, so work queued before the
            // change is dropped rather than run against the old layout.
            MiFloatManager.getHandler(this.floatManager).removeMessages(1000);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1012);
            MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
            // State is reset before the edge checks; a float on neither edge gets no edge message
            // but is still re-laid out.
            MiFloatManager.mFloatView.resetState();
            if (MiFloatManager.mFloatView.isOnLeft()) {
                MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isOnRight()) {
                MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1010);
            }
            MiFloatManager.updateLayout(this.floatManager);
        }
        // Independent of the float branch: an attached panel is relaid out even when the float is
        // not showing.
        if (MiFloatManager.isPanelAdded(this.floatManager)) {
            MiFloatManager.relayoutPanel(this.floatManager);
        }
    }

    @Override
    public void onHeightChanged(int height) {
        // The height argument is only logged; the stored height comes from screen metrics instead.
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.timer(new byte[]{}, 136));
        Logger.d(MiFloatManager.getTag(), StringDecoder.adObject(new byte[]{}, 222) + height);
        int screenWidth = ScreenUtils.getScreenWidth(this.context);
        int screenHeight = ScreenUtils.getScreenHeight(this.context);
        Logger.d(MiFloatManager.getTag(), StringDecoder2.timer(new byte[]{}, 217) + screenWidth + StringDecoder2.timer(new byte[]{}, 110) + screenHeight);
        ScreenUtils.hasNotch(this.context);
        ScreenUtils.hasNavigationBar(this.context);
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(this.context);
        // Example: a screen height of 2400 with a visible 120 px navigation bar gives
        // layoutSize.height 2280; with the bar hidden it stays 2400.
        if (!ScreenUtils.isNavigationBarHidden(this.context)) {
            this.floatManager.layoutSize.height = screenHeight - navigationBarHeight;
        } else {
            this.floatManager.layoutSize.height = screenHeight;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.adObject(new byte[]{}, 30) + this.floatManager.layoutSize);
        Logger.d(MiFloatManager.getTag(), StringDecoder.adObject(new byte[]{}, 31));
    }

    @Override
    public void onWidthChanged(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 1262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.timer(new byte[]{}, 157));
        // The width argument is only logged; the stored width comes from the container or the
        // screen.
        Logger.d(MiFloatManager.getTag(), StringDecoder.adObject(new byte[]{}, 26) + width);
        int screenWidth = ScreenUtils.getScreenWidth(this.context);
        int screenHeight = ScreenUtils.getScreenHeight(this.context);
        Logger.d(MiFloatManager.getTag(), StringDecoder.adObject(new byte[]{}, 62) + screenWidth + StringDecoder.adObject(new byte[]{}, 190) + screenHeight);
        boolean notch = ScreenUtils.hasNotch(this.context);
        boolean navigationBar = ScreenUtils.hasNavigationBar(this.context) | notch;
        // Cutout and display info are refreshed on every width change, before layoutSize.width is
        // set.
        ScreenUtils.refreshCutoutInfo(this.context);
        if (notch || navigationBar) {
            ScreenUtils.getNavigationBarHeight(this.context);
        }
        ScreenUtils.refreshDisplayInfo(this.context);
        Logger.d(MiFloatManager.getTag(), StringDecoder2.timer(new byte[]{}, 67) + MiFloatManager.getContainer(this.floatManager).getMeasuredHeight());
        Logger.d(MiFloatManager.getTag(), StringDecoder.adObject(new byte[]{}, 126) + MiFloatManager.getContainer(this.floatManager).getMeasuredWidth());
        // Falls back to the screen width when the container is absent or not yet measured: an
        // unmeasured container (width 0) on a 1080 px wide screen gives layoutSize.width 1080.
        int measuredWidth = MiFloatManager.getContainer(this.floatManager) != null ? MiFloatManager.getContainer(this.floatManager).getMeasuredWidth() : 0;
        if (measuredWidth <= 0) {
            measuredWidth = screenWidth;
        }
        this.floatManager.layoutSize.width = measuredWidth;
        Logger.d(MiFloatManager.getTag(), StringDecoder.adObject(new byte[]{}, 195) + this.floatManager.layoutSize);
        Logger.d(MiFloatManager.getTag(), StringDecoder.adObject(new byte[]{}, 51));
    }
}
