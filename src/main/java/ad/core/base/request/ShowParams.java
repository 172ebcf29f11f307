package ad.core.base.request;

import android.app.Activity;

/** Where a full-screen ad is shown. */
public class ShowParams {
    private final Activity activity;

    public ShowParams(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
