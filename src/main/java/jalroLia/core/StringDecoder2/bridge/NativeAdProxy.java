/*
 * Provides one lazily created shared front for NativeAdEngine. Each method checks that the engine
 * was built, forwards the call to it and catches any Throwable. After a failure a method returns
 * false or null, or does nothing: some methods print the stack trace, one logs first, and the
 * others stay silent. dispatchNativeAd returns false in every case, including when the engine
 * shows the ad.
 */
package jalroLia.core.StringDecoder2.bridge;

import jalroLia.core.bridge.StringDecoder2.AdFactory2.Logger3;
import jalroLia.core.StringDecoder2.jalroLia.api.NativeAdEngine;

/**
 * Singleton that forwards native ad calls to the native-ad engine; failures are swallowed.
 */
public class NativeAdProxy {

    /**
     * Stays null if the engine constructor throws; every forwarding method then skips its engine
     * call.
     */
    public NativeAdEngine engine = null;
    public static String TAG = "NativeDispachProxy";
    public static NativeAdProxy instance;

    public NativeAdProxy() {
        try {
            engine = new NativeAdEngine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the instance on the first call and hands back the same one on later calls.
     */
    public static NativeAdProxy getInstance() {
        if (instance == null) {
            instance = new NativeAdProxy();
        }
        return instance;
    }

    public void putNativeData(int key, Object value) {
        if (engine != null) {
            try {
                engine.putNativeData(key, value);
            } catch (Throwable t) {

            }
        }
    }

    public void eventCallBack(int action) {
        if (engine != null) {
            try {
                // Forwards the action with a count of 1 and no extra data.
                engine.eventCallBack(action, 1, null);
            } catch (Throwable t) {

            }
        }
    }

    public void closeNativeAD(String name) {
        if (engine != null) {
            try {
                engine.closeNativeAD(name);
            } catch (Throwable t) {

            }
        }
    }

    public void closeNativeAdById(int id) {
        if (engine != null) {
            try {
                engine.closeNativeAdById(id);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public boolean closeEmbeddedAd(AdRequest item) {
        if (engine != null) {
            try {
                // True only when the engine held a view under the request's id before closing it.
                return engine.closeEmbeddedAd(item);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    public boolean openEmbeddedAd(jalroLia.core.StringDecoder2.jalroLia.EmbeddedParams item, NativeAdView view) {
        if (engine != null) {
            try {
                // True when the engine ends up recording this view under the params' id.
                return engine.openEmbeddedAd(item, view);
            } catch (Throwable t) {
            }
        }
        return false;
    }


    public Object getNativeData(int adDataType) {
        if (engine != null) {
            try {
                // Returns what putNativeData stored under the same id, or null when nothing is
                // stored there or the call fails.
                return engine.getNativeDataById(adDataType);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    public boolean dispatchNativeAd(AdRequest item, NativeAdView view) {
        if (engine != null) {
            try {
                engine.dispatchNativeAd(item, view);
            } catch (Throwable t) {
                // Logs a decoded prefix with the error message, then prints the trace.
                Logger3.busy(TAG, jalroLia.bridge.jalroLia.StringDecoder2.StringDecoder2.StringDecoder2.busy(new byte[]{}, 191) + t.getMessage());
                t.printStackTrace();
            }
        }
        return false;
    }

    public void removeNativeData(int nativeSession) {
        // The log comes before the engine check, so it is written even when no engine exists.
        Logger3.busy(TAG, jalroLia.bridge.jalroLia.StringDecoder2.StringDecoder2.ByteStringDecoder.busy(new byte[]{}, 140));
        if (engine != null) {
            try {
                engine.removeNativeData(nativeSession);
            } catch (Throwable t) {

            }
        }
    }
}
