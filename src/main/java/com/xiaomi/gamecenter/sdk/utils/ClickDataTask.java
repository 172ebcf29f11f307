/*
 * Records a click on the page the task names, making that page current first if it is not. The
 * click event is also kept in ReportData.eb as the latest click.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;

import java.util.List;

class ClickDataTask extends DataTask {
    ClickDataTask(String page, String event, String eid, String act, String pgt, String pfd, String desc,
                  List<ItemBean> items) {
        super(page, event, eid, act, pgt, pfd, desc, items);
    }

    @Override
    void record() {
        ReportData.eb = event(EventBean.CLICK);
        currentPage().events.add(ReportData.eb);
    }
}
