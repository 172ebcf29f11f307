/*
 * Takes a start time, a page name and a sid when built. On run, it makes a new page named by last
 * with a single ANTI event and reports that page at once to DataSDK, without ReportData's page
 * list.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

/** How long an anti-addiction period lasted (milliseconds, in act), reported at once. */
class AntiDataTask implements Runnable {
    private final long start;
    private final String last;
    private final String sid;

    AntiDataTask(long start, String last, String sid) {
        this.start = start;
        this.last = last;
        this.sid = sid;
    }

    @Override
    public void run() {
        PageBean page = new PageBean(last, null, null);
        // Elapsed time is measured when the task runs, not when it is queued, so any queue delay
        // is counted; a start of 1000 and a run at 61000 gives "60000".
        page.events.add(new EventBean(EventBean.ANTI, null, sid,
            String.valueOf(System.currentTimeMillis() - start), null, null));
        DataSDK.report(page);
    }
}
