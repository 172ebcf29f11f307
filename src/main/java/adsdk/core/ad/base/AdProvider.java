package adsdk.core.ad.base;

import android.app.Activity;

/**
 * An ad source's adapter: the ad service sets it going (init, then its source through an AdSourceGate) and
 * loads, opens and closes its ad requests through it.
 */
public abstract class AdProvider {
    public abstract String getName();

    public boolean init(Activity activity) {
        return true;
    }

    public abstract void loadAdSource(AdSourceGate gate);

    public abstract void checkAD(AdRequest adRequest);

    public abstract void loadAD(AdRequest adRequest);

    public abstract void openAD(AdRequest adRequest, AdView adView);

    public abstract void openSplash(String posID, String title, String summary, String url);

    public abstract void closeAD(AdRequest adRequest);

    public abstract void clearTimeOutAd(AdRequest adRequest);

    public void onPause() {
    }

    public void onDestroy() {
    }
}
