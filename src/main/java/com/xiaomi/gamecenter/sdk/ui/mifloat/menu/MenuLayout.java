/*
 * Single shared holder for the float menu: createView makes a plain background view and records
 * the menu's width and height from dimension resources, which the getters return; both stay 0
 * until createView has run once.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import android.content.Context;
import android.view.View;

import com.csjh.mi.R;

/** The float ball's menu: its view and its size. */
public class MenuLayout {
    private static final MenuLayout INSTANCE = new MenuLayout();
    private int width;
    private int height;

    public static MenuLayout getInstance() {
        return INSTANCE;
    }

    public View createView(Context context) {
        width = context.getResources().getDimensionPixelSize(R.dimen.gc_float_menu_width);
        height = context.getResources().getDimensionPixelSize(R.dimen.gc_float_menu_height);
        View menu = new View(context);
        menu.setBackgroundResource(R.drawable.gc_float_menu);
        return menu;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
