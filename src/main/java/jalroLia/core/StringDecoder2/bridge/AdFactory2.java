package jalroLia.core.StringDecoder2.bridge;

import jalroLia.core.bridge.StringDecoder2.AdFactory2.Logger3;

/**
 * Singleton that forwards native ad calls to the underlying bridge; failures are swallowed.
 */
public class AdFactory2 {

    public jalroLia.core.StringDecoder2.jalroLia.api.StringDecoder2 busy = null;
    public static String application = "NativeDispachProxy";
    public static AdFactory2 dialog;

    public AdFactory2() {
        try {
            busy = new jalroLia.core.StringDecoder2.jalroLia.api.StringDecoder2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AdFactory2 getInstance() {
        if (dialog == null) {
            dialog = new AdFactory2();
        }
        return dialog;
    }

    public void putNativeData(int key, Object value) {
        if (busy != null) {
            try {
                busy.putNativeData(key, value);
            } catch (Throwable t) {

            }
        }
    }

    public void eventCallBack(int action) {
        if (busy != null) {
            try {
                busy.eventCallBack(action, 1, null);
            } catch (Throwable t) {

            }
        }
    }

    public void application(String shell) {
        if (busy != null) {
            try {
                busy.closeNativeAD(shell);
            } catch (Throwable t) {

            }
        }
    }

    public void dialog(int action) {
        if (busy != null) {
            try {
                busy.closeNativeAdById(action);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public boolean busy(AdRequest item) {
        if (busy != null) {
            try {
                return busy.closeEmbeddedAd(item);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    public boolean openEmbeddedAd(jalroLia.core.StringDecoder2.jalroLia.EmbeddedParams item, StringDecoder2 view) {
        if (busy != null) {
            try {
                return busy.openEmbeddedAd(item, view);
            } catch (Throwable t) {
            }
        }
        return false;
    }


    public Object getNativeData(int adDataType) {
        if (busy != null) {
            try {
                return busy.getNativeDataById(adDataType);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    public boolean dispatchNativeAd(AdRequest item, StringDecoder2 view) {
        if (busy != null) {
            try {
                busy.dispatchNativeAd(item, view);
            } catch (Throwable t) {
                Logger3.busy(application, jalroLia.bridge.jalroLia.StringDecoder2.StringDecoder2.StringDecoder2.busy(new byte[]{}, 191) + t.getMessage());
                t.printStackTrace();
            }
        }
        return false;
    }

    public void removeNativeData(int nativeSession) {
        Logger3.busy(application, jalroLia.bridge.jalroLia.StringDecoder2.StringDecoder2.ByteStringDecoder.busy(new byte[]{}, 140));
        if (busy != null) {
            try {
                busy.removeNativeData(nativeSession);
            } catch (Throwable t) {

            }
        }
    }
}
