package adsdk.core.ad.manager;

import android.app.Activity;
import android.view.View;

/** The screen that shows an ad: it is handed the ad's view once the view is ready. */
public interface AdViewListener {
    void onAdReady(View view, String adId);

    Activity getActivity();
}
