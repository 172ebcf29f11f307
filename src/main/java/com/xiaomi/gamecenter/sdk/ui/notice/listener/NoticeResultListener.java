package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/** Hears how a notice was closed: read (confirmed) or dismissed. */
public interface NoticeResultListener {
    void onNoticeResult(NoticeConfig noticeConfig, boolean dismissed);
}
