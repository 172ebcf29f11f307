package adsdk.core.ad.base;

import android.app.Activity;

/** Where a provider opens an ad: the activity it starts from. */
public class AdView {
    private final Activity activity;

    public AdView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
