package adsdk.core.ad.manager;

import android.util.SparseArray;

/** The ads' data by id: the ad layer puts an ad's data here, the ad screen takes it by the id it is started with. */
public class AdFactory2 {
    private static final AdFactory2 INSTANCE = new AdFactory2();
    private final SparseArray<Object> adData = new SparseArray<>();

    public static AdFactory2 getInstance() {
        return INSTANCE;
    }

    public synchronized void putAdData(int adId, Object data) {
        adData.put(adId, data);
    }

    public synchronized Object getAdData(int adId) {
        return adData.get(adId);
    }

    public synchronized void removeAdData(int adId) {
        adData.remove(adId);
    }
}
