package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A page the player saw, with what happened on it. */
public class PageBean {
    public final String page;
    public final String pgt;
    public final String pfd;
    public final List<EventBean> events = new CopyOnWriteArrayList<>();
    public String traceId;

    public PageBean(String page, String pgt, String pfd) {
        this.page = page;
        this.pgt = pgt;
        this.pfd = pfd;
    }
}
