/*
 * Opens the menu beside the floating view: it clears handler messages and queues a fresh 1000,
 * marks the float's menu opened, computes the menu's left and top margins from the float's
 * position and the manager's layout bounds, then adds the mask and the menu to the container and
 * flags the menu as showing. Exceptions are caught and printed.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuLayout;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

import textcodec.strings.core.decode.impl.StringDecoder;
import textcodec.strings.core.decode.impl.StringDecoder2;

public class ShowFloatWindowTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;
    public final MiFloatView floatView;
    public final View view;

    public ShowFloatWindowTask(MiFloatManager manager, MiFloatView floatView, View view) {
        this.manager = manager;
        this.floatView = floatView;
        this.view = view;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Removing 1000, 1012 and 1001 first leaves the newly sent 1000 as the only one of
            // these pending.
            MiFloatManager.getHandler(this.manager).removeMessages(1000);
            MiFloatManager.getHandler(this.manager).removeMessages(1012);
            MiFloatManager.getHandler(this.manager).removeMessages(1001);
            MiFloatManager.getHandler(this.manager).sendEmptyMessage(1000);
            int menuWidth = MenuLayout.getInstance().getWidth();
            int menuHeight = MenuLayout.getInstance().getHeight();
            this.floatView.markMenuOpened();
            this.floatView.updateLocation();
            int floatX = this.floatView.getFloatX();
            int top = this.floatView.getFloatY();
            // left starts as the float's width; on the left half it is used unchanged as the
            // menu's left margin.
            int left = this.floatView.getFloatWidth();
            this.floatView.getFloatHeight();
            FloatBounds floatBounds = this.manager.layoutSize;
            int screenWidth = floatBounds.width;
            int screenHeight = floatBounds.height;
            // 悬浮球在右半屏时菜单靠右显示
            if (floatX + left / 2 >= screenWidth / 2 || this.floatView.isRightSide()) {
                left = screenWidth - left - menuWidth;
            }
            // With layout height 1920, top 1500 and menu height 600, 2100 >= 1920, so top becomes
            // 1320 and the menu ends at the bottom edge.
            if (screenHeight <= top + menuHeight) {
                // 拖到底部位置
                top = screenHeight - menuHeight;
            }

            FloatViewHelper.removeFromParent(this.view);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(menuWidth, menuHeight);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            Logger.d(MiFloatManager.getTag(), StringDecoder2.timer(new byte[0], 48) + left + StringDecoder.adObject(new byte[0], 8) + top);

            // The mask is added before the menu, so the menu sits above it in the container's
            // drawing order.
            MiFloatManager.getContainer(this.manager).addView(MiFloatManager.getMaskView(this.manager));
            MiFloatManager.getContainer(this.manager).addView(this.view, layoutParams);
            MiFloatManager.setMenuShowing(this.manager, true);
            MiFloatManager.mFloatView.markMenuOpened();

            MiFloatDataReport.reportShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
