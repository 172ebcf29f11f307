package com.adwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds a template ad's image and media. */
public class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
