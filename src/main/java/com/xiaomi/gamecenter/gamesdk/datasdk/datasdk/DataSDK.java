package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.utils.HeaderProvider;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The game data SDK: the common header, the trace of one run of events, and the pages waiting for upload. */
public class DataSDK {
    static final Queue<PageBean> reports = new ConcurrentLinkedQueue<>();
    private static boolean logEnabled;
    private static HeaderProvider headerProvider;
    private static HBean header;
    private static String traceId;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void initHeader(HeaderProvider provider) {
        headerProvider = provider;
    }

    public static void initDataSDK(Application app, HBean hBean) {
        header = hBean;
    }

    public static void updataTraceId() {
        traceId = UUID.randomUUID().toString();
    }

    public static HBean getHeader() {
        return header;
    }

    /** Queues a page with its events, under the current trace and with the header brought up to date. */
    public static void report(PageBean page) {
        if (headerProvider != null && header != null) {
            headerProvider.updateHeader();
        }
        page.traceId = traceId;
        reports.add(page);
        if (logEnabled) {
            Logger.d(Logger.DEF_TAG, page.page + " " + page.events.size());
        }
    }
}
