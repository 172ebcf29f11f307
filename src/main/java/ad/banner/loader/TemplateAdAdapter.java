package ad.banner.loader;

import ad.core.loader.model.AdRequestInfo;
import app.hook.base.common.activity.ActivityHolder;
import android.view.ViewGroup;
import app.pay.result.FeedAdView;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * The adapter for template (feed and banner) ads of the mediation SDK: loads an ad per request and keeps
 * it in the cache; the load result reaches Unity as a feed-ad event (status 3, code 0 when loaded).
 */
public class TemplateAdAdapter {
    public final CacheManager cache = new CacheManager();

    public void loadAd(final AdRequestInfo request) {
        MMAdTemplate template = new MMAdTemplate(ActivityHolder.getInstance().getContext(), request.getPlacementId());
        template.onCreate();
        template.load(new MMAdConfig(), new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                if (request.isCancelled()) {
                    ads.get(0).destroy();
                    return;
                }
                request.setInstance(ads.get(0));
                FeedAdView feedAd = new FeedAdView(request.getKey(), request.getPlacementId(), 0, 3, null, null,
                        null, null, null);
                cache.add(request, feedAd);
                EventBus.getDefault().post(feedAd);
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                if (!request.isCancelled()) {
                    // the request is over: a new one loads the position when it is opened
                    request.cancel();
                    EventBus.getDefault().post(new FeedAdView(request.getKey(), request.getPlacementId(),
                            error.errorCode, 3, null, null, null, error.errorMessage, null));
                }
            }
        });
    }

    public boolean showAd(AdRequestInfo request, ViewGroup container) {
        if (cache.get(request) == null) {
            return false;
        }
        request.getInstance().showAd(container, new TemplateAdListener(this, request));
        return true;
    }

    public void closeAd(AdRequestInfo request) {
        cache.remove(request);
        cache.release(request);
        cache.recycle(request);
    }
}
