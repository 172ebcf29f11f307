/*
 * Adapts a splash ad source to the AdProvider lifecycle by forwarding each request to the shared
 * AdTimer instance returned by AdTimer.getTimer(). Load, open, close and timeout clearing pass the
 * AdRequest straight through. loadAdSource registers the gate's callback and then sets a static
 * flag from an OaidBridge lookup. Init and pause add logging around the base behaviour.
 */
package com.ads.adapter;

import android.app.Activity;

import com.oaid.bridge.OaidBridge;

import adsdk.common.text.codec.decode.StringDecoder;
import adsdk.common.text.codec.decode.StringDecoder2;
import adsdk.core.ad.base.AdManager;
import adsdk.core.ad.base.AdProvider;
import adsdk.core.ad.base.AdRequest;
import adsdk.core.ad.base.AdView;
import adsdk.core.ad.base.AdSourceGate;
import adsdk.core.tools.log.report.Logger3;
import adsdk.platform.splash.AdTimer;

public class SplashAdAdapter extends AdProvider {

    public static final String adapterName = StringDecoder2.decode(new byte[]{}, 80);

    public static final String TAG = StringDecoder.decode(new byte[]{}, 214);

    /**
     * Written only in loadAdSource; being static, it is shared by all instances and stays false
     * until that method runs.
     */
    public static boolean isAcBackOpen;

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 211);
    }

    @Override
    public void checkAD(AdRequest adRequest) {
    }

    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        AdTimer.getTimer().clearTimeOut(adRequest);
    }

    @Override
    public void closeAD(AdRequest adRequest) {
        AdTimer.getTimer().close(adRequest);
    }

    @Override
    public boolean init(Activity activity) {
        // The base init runs before logging, and its result is ignored because this method always
        // returns true.
        super.init(activity);
        Logger3.log(StringDecoder2.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 17));
        return true;
    }

    @Override
    public void loadAD(AdRequest adRequest) {
        AdTimer.getTimer().load(adRequest);
    }

    @Override
    public void loadAdSource(AdSourceGate gate) {
        AdTimer.getTimer().loadSource(gate.getCallback());
        // equals is called on the OaidBridge result, so a null return would throw
        // NullPointerException here.
        isAcBackOpen = OaidBridge.getString(StringDecoder.decode(new byte[]{}, 11)).equals(StringDecoder.decode(new byte[]{}, 130));
    }

    @Override
    public void onDestroy() {
        // The timer gets the AdManager's current ad object before the base teardown runs.
        AdTimer.getTimer().destroy(AdManager.getInstance().getAdObject());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger3.logEvent(StringDecoder2.decode(new byte[]{}, 154), StringDecoder2.decode(new byte[]{}, 123));
    }

    @Override
    public void openAD(AdRequest adRequest, AdView adView) {
        AdTimer.getTimer().open(adRequest, adView);
    }

    @Override
    public void openSplash(String posID, String title, String summary, String url) {
        AdTimer.getTimer().openSplash(posID, title, summary, url);
    }

    /**
     * This overload has no Override annotation and passes a request plus one string instead of
     * separate fields.
     */
    public void openSplash(AdRequest adRequest, String banner) {
        AdTimer.getTimer().openSplash(adRequest, banner);
    }
}
