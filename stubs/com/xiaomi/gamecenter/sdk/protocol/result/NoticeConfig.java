// Stand-in for the Xiaomi game server's notice (announcement) answer: its id and the page that shows it.
package com.xiaomi.gamecenter.sdk.protocol.result;

public class NoticeConfig {
    private final long noticeId;
    private final String url;

    public NoticeConfig(long noticeId, String url) {
        this.noticeId = noticeId;
        this.url = url;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public String getUrl() {
        return url;
    }
}
