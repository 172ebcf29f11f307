package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;

import java.util.List;

/** A page event that ReportData queues on its thread; events before startEvent() are dropped. */
abstract class DataTask implements Runnable {
    final String page, event, eid, act, pgt, pfd, desc;
    final List<ItemBean> items;

    DataTask(String page, String event, String eid, String act, String pgt, String pfd, String desc,
             List<ItemBean> items) {
        this.page = page;
        this.event = event;
        this.eid = eid;
        this.act = act;
        this.pgt = pgt;
        this.pfd = pfd;
        this.desc = desc;
        this.items = items;
    }

    EventBean event(int type) {
        return new EventBean(type, event, eid, act, desc, items);
    }

    /** The current page when it is this one, else a new current page. */
    PageBean currentPage() {
        if (ReportData.pb == null || !String.valueOf(page).equals(String.valueOf(ReportData.pb.page))) {
            ReportData.lastPb = ReportData.pb;
            ReportData.pb = new PageBean(page, pgt, pfd);
            ReportData.plb.add(ReportData.pb);
        }
        return ReportData.pb;
    }

    @Override
    public void run() {
        if (ReportData.plb != null) {
            record();
        }
    }

    abstract void record();
}
