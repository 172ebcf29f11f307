package adsdk.platform.splash;

import adsdk.core.ad.base.AdManager;
import adsdk.core.ad.base.AdRequest;
import adsdk.core.ad.base.AdView;
import adsdk.core.ad.base.AdSourceGate;
import adsdk.core.render.model.AdInfo;
import adsdk.core.render.view.AdContent;
import android.app.Activity;
import android.content.Intent;
import app.hook.base.common.activity.ActivityHolder;
import app.thumbnail.cache.app.AdData;
import app.thumbnail.cache.base.AdResponse;
import com.daldavel.SplashActivity;
import jalroLia.core.StringDecoder2.bridge.NativeAdProxy;
import java.util.Collections;
import org.json.JSONObject;

/**
 * The splash ads: a loaded splash waits in the native-ad store under its id; opened, the splash screen
 * shows it, started with that id. Whether it opened goes to the source's callback.
 */
public class AdTimer {
    private static final AdTimer TIMER = new AdTimer();
    private AdSourceGate.Callback callback;
    // ids of its own for the splashes it makes, below the splash screen's "no id" (-1)
    private int nextId = -1;

    public static AdTimer getTimer() {
        return TIMER;
    }

    public void loadSource(AdSourceGate.Callback callback) {
        this.callback = callback;
    }

    public void load(AdRequest request) {
        NativeAdProxy.getInstance().putNativeData(request.getId(), request.getContent());
    }

    public void open(AdRequest request, AdView view) {
        Activity activity = view.getActivity();
        boolean opened = activity != null && NativeAdProxy.getInstance().getNativeData(request.getId()) != null;
        if (opened) {
            AdManager.getInstance().setAdObject(request);
            // the id goes under the key that the splash screen reads it by (a hidden string)
            activity.startActivity(new Intent(activity, SplashActivity.class)
                    .putExtra(adsdk.support.text.codec.strings.StringDecoder.decode(new byte[]{}, 192), request.getId()));
        }
        if (callback != null) {
            callback.onAdOpened(request, opened);
        }
    }

    // a splash opened from its texts and image address, in front of the activity on top
    public void openSplash(String posID, String title, String summary, String url) {
        AdResponse response = new AdResponse(posID, posID);
        AdContent content = new AdContent(new AdInfo(posID, posID, 0, new JSONObject()),
                new AdData(Collections.singletonList(url), "", response), title, summary, "", url, "");
        openSplash(new AdRequest(--nextId, content), url);
    }

    public void openSplash(AdRequest request, String banner) {
        load(request);
        open(request, new AdView(ActivityHolder.getInstance().getTopActivity()));
    }

    // the ad is spent or its time ran out: its data leaves the store
    public void close(AdRequest request) {
        destroy(request);
    }

    public void clearTimeOut(AdRequest request) {
        destroy(request);
    }

    public void destroy(Object adObject) {
        if (adObject instanceof AdRequest) {
            NativeAdProxy.getInstance().removeNativeData(((AdRequest) adObject).getId());
        }
    }
}
