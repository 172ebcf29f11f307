/*
 * A FrameLayout that fills itself with one centred TextView and paints it with a GradientDrawable,
 * either plain or as a ripple's content.
 */
package com.ripple;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A button with a ripple on touch: its text view, its colour and the ripple's colour. */
public class RippleButtonLayout extends FrameLayout {
    private final TextView buttonView;
    /**
     * Both setters use this one shape, so the ripple shows whatever colour setButtonColor last
     * gave it.
     */
    private final GradientDrawable shape = new GradientDrawable();

    public RippleButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        // The text view fills the whole layout, so its background is the button's visible area.
        addView(buttonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setButtonColor(int color) {
        shape.setColor(color);
        buttonView.setBackground(shape);
    }

    public void setRipplesColor(int color) {
        // Wraps the shape as the ripple's content, so call setButtonColor first; a later
        // setButtonColor replaces this ripple with the plain shape.
        buttonView.setBackground(new RippleDrawable(ColorStateList.valueOf(color), shape, null));
    }
}
