package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.util.List;

/** Leaving a page: its back event ends the pages seen so far, which go to the data SDK. */
class BackDataTask extends DataTask {
    BackDataTask(String page, String event, String sid, String eid, String act, String pgt, String desc,
                 List<ItemBean> items) {
        super(page, event, sid, eid, act, pgt, desc, items);
    }

    @Override
    void record() {
        currentPage().events.add(event(EventBean.BACK));
        ReportData.pb = null;
        for (PageBean page; (page = ReportData.plb.poll()) != null; ) {
            DataSDK.report(page);
        }
    }
}
