package adsdk.core.ad.manager;

import jalroLia.core.StringDecoder2.bridge.NativeAdProxy;

/** Ends the ads that the ad screen has shown. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public CloseView setCloseView(int adId) {
        return new CloseView(adId);
    }

    /** The close of the ad shown under an id: once shown, the ad is spent and its data is dropped. */
    public static class CloseView {
        private final int adId;

        CloseView(int adId) {
            this.adId = adId;
        }

        public void show() {
            NativeAdProxy.getInstance().removeNativeData(adId);
        }
    }
}
