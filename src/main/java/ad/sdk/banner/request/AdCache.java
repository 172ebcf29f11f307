package ad.sdk.banner.request;

/** Takes the keys of recycled requests: its listener loads an ad for the key again. */
public class AdCache {
    public interface Listener {
        void onRecycled(String key);
    }

    private static final AdCache INSTANCE = new AdCache();
    private Listener listener;

    public static AdCache getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void put(String key) {
        if (listener != null) {
            listener.onRecycled(key);
        }
    }
}
