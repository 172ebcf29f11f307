/*
 * Called when a notice closes. It records the result through NoticeHelper, then either shows the
 * next notice from the shared pending queue or ends the notice run. When the run ends, it clears
 * the handler's active key and queue, then fires onAllNoticesShown and then the finish callback.
 */
package com.xiaomi.gamecenter.sdk.notice;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeResultListener;
import com.xiaomi.gamecenter.sdk.ui.notice.utils.NoticeHelper;

import java.util.Queue;

public class NoticeConfigCallback implements NoticeResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoticeManager.NoticeHandler handler;
    public final Queue pendingQueue;
    public final String noticeKey;

    public NoticeConfigCallback(NoticeManager.NoticeHandler handler, String noticeKey, Queue queue) {
        this.handler = handler;
        this.noticeKey = noticeKey;
        this.pendingQueue = queue;
    }

    @Override
    public void onNoticeResult(NoticeConfig noticeConfig, boolean dismissed) {
        // If PatchProxy reports the call as supported, the method returns without running its own
        // body.
        if (PatchProxy.proxy(
            new Object[]{noticeConfig, new Byte(dismissed ? (byte) 1 : (byte) 0)},
            this, changeQuickRedirect, false, 840,
            new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag passed is the inverse of dismissed, so a dismissed notice is marked false.
        NoticeHelper.getInstance().markNotice(noticeKey, noticeConfig.getNoticeId(), !dismissed);
        // While notices remain, the next one is shown and the active key and queue are left set,
        // so the run continues.
        if (this.pendingQueue.size() > 0) {
            this.handler.showNext(pendingQueue);
            if (NoticeManager.getNoticeListener(this.handler.manager) != null) {
                NoticeManager.getNoticeListener(this.handler.manager).onNextNotice();
                return;
            }
            return;
        }
        // This runs only once the queue is empty. It resets the handler's active key and queue
        // before the completion listeners run.
        this.handler.activeKey = null;
        this.handler.activeQueue = null;
        if (NoticeManager.getNoticeListener(this.handler.manager) != null) {
            NoticeManager.getNoticeListener(this.handler.manager).onAllNoticesShown();
        }
        if (NoticeManager.getFinishCallback(this.handler.manager) != null) {
            NoticeManager.getFinishCallback(this.handler.manager).onFinish();
        }
    }
}
