package ad.core.loader.model;

import ad.sdk.banner.request.AdCache;
import ad.sdk.banner.request.AdRequest;
import android.util.Log;
import app.pay.result.FeedAdView;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import org.greenrobot.eventbus.EventBus;

/**
 * A template (feed or banner) ad request with its loaded ad. Clicks and failures reach Unity as feed-ad
 * events (status 0 a click, status 3 a result, code -1 a failed show).
 */
public class AdRequestInfo extends AdRequest {
    private MMTemplateAd instance;

    public AdRequestInfo(String key, String placementId) {
        super(key, placementId);
    }

    public MMTemplateAd getInstance() {
        return instance;
    }

    public void setInstance(MMTemplateAd instance) {
        this.instance = instance;
    }

    public void reportClick() {
        EventBus.getDefault().post(new FeedAdView(getKey(), getPlacementId(), 0, 0, null, null, null, null, null));
    }

    public void report(String event, String detail, String code, String message) {
        Log.w("AdRequestInfo", getKey() + " " + event + " " + code + " " + message);
        EventBus.getDefault().post(new FeedAdView(getKey(), getPlacementId(), -1, 3, null, null, null, message, null));
    }

    // the ad is over: it leaves the loaded ads, and its key goes back for a new load
    public void release() {
        loadedAds().remove(this);
        AdCache.getInstance().put(getKey());
    }

    @Override
    public void destroy() {
        if (instance != null) {
            instance.destroy();
        }
    }
}
