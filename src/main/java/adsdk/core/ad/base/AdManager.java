package adsdk.core.ad.base;

/** The ad object that a provider opened last. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private Object adObject;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public Object getAdObject() {
        return adObject;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }
}
