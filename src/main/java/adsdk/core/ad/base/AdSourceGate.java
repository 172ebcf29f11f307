package adsdk.core.ad.base;

/** What the ad service gives a provider's ad source: the callback that hears whether each ad opened. */
public class AdSourceGate {
    public interface Callback {
        void onAdOpened(AdRequest request, boolean opened);
    }

    private final Callback callback;

    public AdSourceGate(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
