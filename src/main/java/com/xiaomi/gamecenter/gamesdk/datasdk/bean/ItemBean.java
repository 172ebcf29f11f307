package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

/** An item shown on a page; the reports carry the items their callers give. */
public class ItemBean {
}
