package core.sdk.util.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.hook.base.common.activity.ActivityHolder;

/** Gives a named frame on the screen of the activity in front, put there the first time it is asked for. */
public class LayoutProvider {
    private static final LayoutProvider INSTANCE = new LayoutProvider();

    public static LayoutProvider getInstance() {
        return INSTANCE;
    }

    /** Null when no activity is in front. */
    public FrameLayout getLayout(String name) {
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        if (activity == null) {
            return null;
        }
        View frame = activity.getWindow().getDecorView().findViewWithTag(name);
        if (frame instanceof FrameLayout) {
            return (FrameLayout) frame;
        }
        FrameLayout layout = new FrameLayout(activity);
        layout.setTag(name);
        activity.addContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        return layout;
    }
}
