/*
 * Filters a place's notices against those the player has already read there, queues the rest, and
 * shows them one NoticeDialog at a time through its NoticeHandler. The handler keeps the active
 * key and queue. Each dialog gets a NoticeConfigCallback built from the handler, the key and the
 * remaining queue. When nothing is unread, the finish callback runs at once and no dialog opens.
 * Code outside can reach the listener and the finish callback through the static getters.
 */
package com.xiaomi.gamecenter.sdk.notice;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.notice.NoticeDialog;
import com.xiaomi.gamecenter.sdk.ui.notice.utils.NoticeHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/** Shows the notices of one place one after another, leaving out those the player has read there. */
public class NoticeManager {
    public interface NoticeListener {
        void onNextNotice();

        void onAllNoticesShown();
    }

    public interface FinishCallback {
        void onFinish();
    }

    private final Activity activity;
    private final NoticeListener noticeListener;
    private final FinishCallback finishCallback;
    private final NoticeHandler handler = new NoticeHandler(this);

    public NoticeManager(Activity activity, NoticeListener noticeListener, FinishCallback finishCallback) {
        this.activity = activity;
        this.noticeListener = noticeListener;
        this.finishCallback = finishCallback;
    }

    public static NoticeListener getNoticeListener(NoticeManager manager) {
        return manager.noticeListener;
    }

    public static FinishCallback getFinishCallback(NoticeManager manager) {
        return manager.finishCallback;
    }

    /**
     * configs must not be null; an empty list, or one whose notices are all read, goes straight to
     * the finish callback.
     */
    public void showNotices(String noticeKey, List<NoticeConfig> configs) {
        Queue<NoticeConfig> queue = new LinkedList<>();
        for (NoticeConfig config : configs) {
            if (!NoticeHelper.getInstance().isRead(noticeKey, config.getNoticeId())) {
                queue.add(config);
            }
        }
        if (queue.isEmpty()) {
            // A null finish callback makes an all-read list do nothing at all.
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
            return;
        }
        // Key and queue are stored before the first dialog opens; a new showNotices call replaces
        // them.
        handler.activeKey = noticeKey;
        handler.activeQueue = queue;
        handler.showNext(queue);
    }

    public static class NoticeHandler {
        public final NoticeManager manager;
        public String activeKey;
        public Queue activeQueue;

        NoticeHandler(NoticeManager manager) {
            this.manager = manager;
        }

        public void showNext(Queue queue) {
            // poll removes the head, so the queue handed to the callback holds only the notices
            // still to show.
            NoticeConfig config = (NoticeConfig) queue.poll();
            // Uses activeKey rather than a parameter, so showNext depends on showNotices having
            // set it.
            new NoticeDialog(manager.activity, config, new NoticeConfigCallback(this, activeKey, queue)).show();
        }
    }
}
