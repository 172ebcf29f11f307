package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import java.util.List;

/** One event on a page: a view, a click, a back, or the time an anti-addiction period lasted. */
public class EventBean {
    public static final int VIEW = 1;
    public static final int CLICK = 2;
    public static final int BACK = 3;
    public static final int ANTI = 4;
    public final int type;
    public final String event;
    public final String eid;
    public final String act;
    public final String desc;
    public final List<ItemBean> items;
    public final long time = System.currentTimeMillis();

    public EventBean(int type, String event, String eid, String act, String desc, List<ItemBean> items) {
        this.type = type;
        this.event = event;
        this.eid = eid;
        this.act = act;
        this.desc = desc;
        this.items = items;
    }
}
