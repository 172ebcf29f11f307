/*
 * Keeps the read marks in memory only, as "key/id" strings in one shared synchronized set, so the
 * marks are gone when the process ends.
 */
package com.xiaomi.gamecenter.sdk.ui.notice.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Remembers which notices the player has read at which place. */
public class NoticeHelper {
    private static final NoticeHelper INSTANCE = new NoticeHelper();
    private final Set<String> read = Collections.synchronizedSet(new HashSet<>());

    public static NoticeHelper getInstance() {
        return INSTANCE;
    }

    public void markNotice(String noticeKey, long noticeId, boolean isRead) {
        if (isRead) {
            // The key and the id are joined with '/', so ("home", 7) is stored as "home/7"; isRead
            // and the removal build the same string.
            read.add(noticeKey + '/' + noticeId);
        } else {
            read.remove(noticeKey + '/' + noticeId);
        }
    }

    public boolean isRead(String noticeKey, long noticeId) {
        return read.contains(noticeKey + '/' + noticeId);
    }
}
