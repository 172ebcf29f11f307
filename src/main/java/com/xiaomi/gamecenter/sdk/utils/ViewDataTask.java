/*
 * Adds a VIEW event to the page the task names, making that page current first if another page was
 * current; unlike a click, it keeps no reference to the event.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;

import java.util.List;

class ViewDataTask extends DataTask {
    ViewDataTask(String page, String event, String eid, String act, String pgt, String pfd, String desc,
                 List<ItemBean> items) {
        super(page, event, eid, act, pgt, pfd, desc, items);
    }

    @Override
    void record() {
        currentPage().events.add(event(EventBean.VIEW));
    }
}
