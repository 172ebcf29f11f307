package ad.sdk.banner.request;

import app.pay.result.FeedAdView;
import java.util.HashMap;
import java.util.Map;

/** A request for a banner or feed (template) ad of an ad position, and the loaded feed ads by request. */
public class AdRequest {
    private static final Map<AdRequest, FeedAdView> LOADED = new HashMap<>();
    private final String key;
    private final String placementId;
    private boolean cancelled;

    public AdRequest(String key, String placementId) {
        this.key = key;
        this.placementId = placementId;
    }

    public static Map<AdRequest, FeedAdView> loadedAds() {
        return LOADED;
    }

    public String getKey() {
        return key;
    }

    public String getPlacementId() {
        return placementId;
    }

    // a cancelled request drops the ad that its load still brings
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void destroy() {
    }
}
