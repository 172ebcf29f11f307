/*
 * Keeps ad state in maps keyed by position name: pending full-screen requests, pending template
 * requests, views this service put on screen, and a stable number for each full-screen position.
 * init must run first, since it sets the application, makes the adapters, clears the maps, reads
 * the settings and starts counting started activities. loadAll fills the request maps on the first
 * window focus; when an ad ends its entry leaves its map and loadLater posts a fresh load, which
 * checks again that the position exists and is not already loading. openAd picks the opening path
 * from the position's "type".
 */
package core.base.ads.factory;

import ad.banner.loader.InterstitialAdapter;
import ad.banner.loader.TemplateAdAdapter;
import ad.core.base.request.AdRequest;
import ad.core.base.request.ShowParams;
import ad.core.loader.model.AdRequestInfo;
import ad.sdk.banner.request.AdCache;
import adsdk.core.ad.base.AdView;
import adsdk.core.render.model.AdInfo;
import adsdk.core.render.view.AdContent;
import adsdk.core.render.view.base.BaseAdView;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.hook.base.common.activity.ActivityHolder;
import app.pay.util.ui.pay.DisplayUtils;
import app.thumbnail.cache.app.AdData;
import app.thumbnail.cache.base.AdDataStore;
import app.thumbnail.cache.base.AdResponse;
import com.ads.adapter.SplashAdAdapter;
import core.base.util.common.registry.entry.AdService;
import jalroLia.core.StringDecoder2.bridge.NativeAdProxy;
import jalroLia.core.StringDecoder2.jalroLia.EmbeddedParams;
import jalroLia.platform.net.StringDecoder2.util.MainHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad service: the ad positions of the settings file assets/ad_config.json, each served by its
 * adapter. Full-screen positions ("plaque", "video") go to the interstitial adapter, "banner" and "feed"
 * to the template adapter, "native" and "msg" to the native templates, "splash" to the splash adapter.
 * Full-screen and template ads load once the game's window has focus, and again after each one ends; the
 * first splash position opens then too, and again when the game comes back from the background if the
 * splash adapter says so. The opening of an ad that Unity asked for, or its failure, reaches Unity as a
 * type 20 event, that of a splash the app opened itself as type 25; feed ads report their load results
 * and clicks as feed-ad events.
 */
public class AdPositionService implements AdService, AdRequest.Listener, AdCache.Listener,
        adsdk.core.ad.base.AdSourceGate.Callback {
    /**
     * Read from the app's assets by readSettings, on init and on updateADCfg.
     */
    private static final String SETTINGS = "ad_config.json";
    /**
     * Made again on each init, so requests from an earlier init are not passed to the new adapter.
     */
    private InterstitialAdapter fullScreenAds;
    private TemplateAdAdapter templateAds;
    /**
     * Full-screen requests by position name; a name present here has a load under way or an ad
     * held, so loadAll and loadLater skip it.
     */
    private final Map<String, AdRequest> fullScreen = new HashMap<>();
    /**
     * Template (banner and feed) requests by position name, skipped by loadAll and loadLater the
     * same way.
     */
    private final Map<String, AdRequestInfo> templates = new HashMap<>();
    /**
     * Views this service added to the screen by position name; a name present here makes another
     * openTemplate or openNativeAd for it fail until closeAd or onRecycled removes it.
     */
    private final Map<String, View> opened = new HashMap<>();
    /**
     * Number for each full-screen position, given on its first load and not cleared by init, so a
     * position keeps one id across reloads.
     */
    private final Map<String, Integer> ids = new HashMap<>();
    private Application application;
    /**
     * Starts empty, so position() returns null for every name until readSettings has run.
     */
    private JSONObject settings = new JSONObject();
    private int hideAdFlag;
    /**
     * Counter shared by splash requests and message ads; each use pre-increments it, so after init
     * ids start at 1 and do not repeat until the next init.
     */
    private int nativeId;
    /**
     * Set on the first window focus; before that no ad loads, and updateADCfg only rereads the
     * settings.
     */
    private boolean started;
    private SplashAdAdapter splashAds;
    /**
     * Id of the latest splash the app opened itself, or 0 when the latest was asked for by Unity;
     * since ids start at 1, 0 matches no request.
     */
    private int appSplashId;
    /**
     * Number of the app's activities between onStart and onStop.
     */
    private int startedActivities;
    /**
     * Set when the last started activity stops; cleared by the next window focus in maybeShowAd.
     */
    private boolean backgrounded;

    // the service starts over for the Application that starts it
    @Override
    public void init(Application application) {
        this.application = application;
        AdCache.getInstance().setListener(this);
        fullScreenAds = new InterstitialAdapter();
        templateAds = new TemplateAdAdapter();
        // Empties the static loadedAds list, so a fresh init starts with none listed.
        ad.sdk.banner.request.AdRequest.loadedAds().clear();
        fullScreen.clear();
        templates.clear();
        opened.clear();
        started = false;
        hideAdFlag = 0;
        nativeId = 0;
        splashAds = null;
        startedActivities = 0;
        backgrounded = false;
        // Read before the lifecycle callbacks are registered, so settings are in place before any
        // focus can arrive.
        readSettings();
        // the game went to the background when none of the app's activities is left started
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decrement then test: stopping the last started activity (1 to 0) sets the flag.
                // Moving between activities does not, because Android starts the new activity
                // before it stops the old one (1, 2, 1). The |= keeps the flag set until
                // maybeShowAd clears it.
                backgrounded |= --startedActivities == 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void readSettings() {
        // try-with-resources closes the asset stream on every path, including the failing ones.
        try (InputStream in = application.getAssets().open(SETTINGS)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the whole asset, 4096 bytes at a time, until read returns -1 at the end.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            settings = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("AdPositionService", "ad settings not read: " + e);
            // On a missing file or bad JSON the settings become empty, so every position lookup
            // returns null and nothing loads.
            settings = new JSONObject();
        }
    }

    private JSONObject position(String name) {
        JSONObject positions = settings.optJSONObject("positions");
        // Null when the settings have no "positions" object, when name is null, or when there is
        // no such entry.
        return positions == null || name == null ? null : positions.optJSONObject(name);
    }

    private static boolean isKind(JSONObject position, String... kinds) {
        for (String kind : kinds) {
            // optString gives "" for a position without "type", which matches no kind.
            if (kind.equals(position.optString("type"))) {
                return true;
            }
        }
        return false;
    }

    private void loadAll() {
        JSONObject positions = settings.optJSONObject("positions");
        // A null iterator when there is no "positions" object ends the loop at once.
        for (Iterator<String> it = positions == null ? null : positions.keys(); it != null && it.hasNext(); ) {
            String name = it.next();
            // Names already loading or held are skipped; load itself ignores types other than
            // full-screen and template.
            if (!fullScreen.containsKey(name) && !templates.containsKey(name)) {
                load(name);
            }
        }
    }

    private void load(String name) {
        // Expects a configured name, since the position is used without a null check; the callers
        // pass only names from the settings or names openAd has checked.
        JSONObject position = position(name);
        String placementId = position.optString("placementId");
        if (isKind(position, "plaque", "video")) {
            Integer id = ids.get(name);
            // On its first load a name gets ids.size() + 1: with two names already numbered, a
            // third gets 3.
            if (id == null) {
                ids.put(name, id = ids.size() + 1);
            }
            // Passes this service as listener, which is how onRequestDone is reached when the ad
            // ends.
            AdRequest request = new AdRequest(id, name, placementId, this);
            fullScreen.put(name, request);
            fullScreenAds.loadAd(request);
        } else if (isKind(position, "banner", "feed")) {
            AdRequestInfo request = new AdRequestInfo(name, placementId);
            templates.put(name, request);
            templateAds.loadAd(request);
        }
    }

    private void loadLater(final String name) {
        // Posted to run later rather than at once, so the reload happens after the current
        // callback has returned; the check runs again then, because updateADCfg may have dropped
        // the position or another path may have loaded it.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (position(name) != null && !fullScreen.containsKey(name) && !templates.containsKey(name)) {
                    load(name);
                }
            }
        });
    }

    // a full-screen ad ended: its position loads again
    @Override
    public void onRequestDone(AdRequest request) {
        // Identity check: only the request currently held for the name counts, so the end of an
        // older request that openFullScreen already replaced does not drop the newer one.
        if (fullScreen.get(request.getName()) == request) {
            fullScreen.remove(request.getName());
            loadLater(request.getName());
        }
    }

    // a template ad ended: its frame leaves the screen and its position loads again
    @Override
    public void onRecycled(String name) {
        // The frame is taken off the screen only if it is still attached to a parent.
        View frame = opened.remove(name);
        if (frame != null && frame.getParent() != null) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        templates.remove(name);
        loadLater(name);
    }

    /**
     * Reports an open result to Unity as a type 20 SceneEvent carrying the result and the position
     * name.
     */
    private void opened(String name, boolean result) {
        EventBus.getDefault().post(new app.pay.result.SceneEvent(20, result, name));
    }

    @Override
    public void maybeShowAd(boolean hasFocus) {
        // Losing focus changes nothing; backgrounded stays as it was until focus comes back.
        if (!hasFocus) {
            return;
        }
        if (!started) {
            started = true;
            loadAll();
            openSplash(firstOf("splash"), true);
        } else if (backgrounded && SplashAdAdapter.isAcBackOpen) {
            openSplash(firstOf("splash"), true);
        }
        // Cleared on every focus gain, so regaining focus without going to the background does not
        // open the splash again.
        backgrounded = false;
    }

    /**
     * First position, in the iteration order of the keys, whose "type" equals kind; null when
     * there is none.
     */
    private String firstOf(String kind) {
        JSONObject positions = settings.optJSONObject("positions");
        for (Iterator<String> it = positions == null ? null : positions.keys(); it != null && it.hasNext(); ) {
            String name = it.next();
            if (isKind(positions.optJSONObject(name), kind)) {
                return name;
            }
        }
        return null;
    }

    // the splash of a position through the splash adapter, set going with the first splash
    private void openSplash(String name, boolean byApp) {
        // Needs an activity in front; without one the splash is dropped and nothing is reported.
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        if (name == null || activity == null) {
            return;
        }
        // Made once per init, on the first splash, with that splash's activity and a gate whose
        // callback is this service.
        if (splashAds == null) {
            splashAds = new SplashAdAdapter();
            splashAds.init(activity);
            splashAds.loadAdSource(new adsdk.core.ad.base.AdSourceGate(this));
        }
        JSONObject position = position(name);
        adsdk.core.ad.base.AdRequest request = new adsdk.core.ad.base.AdRequest(++nativeId,
                content(name, position, position.optInt("style", 3)));
        // For a Unity-requested splash appSplashId becomes 0, so onAdOpened reports it as type 20.
        appSplashId = byApp ? request.getId() : 0;
        splashAds.loadAD(request);
        // Loaded and opened at once, into a new AdView for the activity in front.
        splashAds.openAD(request, new AdView(activity));
    }

    @Override
    public void onAdOpened(adsdk.core.ad.base.AdRequest request, boolean opened) {
        // Only the latest app-opened splash matches; any other request goes to Unity as a type 20
        // event.
        if (request.getId() == appSplashId) {
            EventBus.getDefault().post(new app.pay.result.SceneEvent(25, request.getName(), String.valueOf(opened)));
        } else {
            opened(request.getName(), opened);
        }
    }

    @Override
    public void openAd(String name, int width, int height) {
        JSONObject position = position(name);
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        // An unknown name, or no activity in front, is reported at once as a failed open.
        if (position == null || activity == null) {
            opened(name, false);
        } else if (isKind(position, "plaque", "video")) {
            openFullScreen(name, activity);
        } else if (isKind(position, "banner", "feed")) {
            openTemplate(name, activity, width, height);
        } else if (isKind(position, "native", "msg")) {
            openNativeAd(name, position.optInt("style", 3), width, height);
        } else if (isKind(position, "splash")) {
            openSplash(name, false);
        } else {
            // A position whose type matches none of the kinds is reported as failed.
            opened(name, false);
        }
    }

    private void openFullScreen(String name, Activity activity) {
        AdRequest request = fullScreen.get(name);
        // Not loaded yet: load makes and stores the request, so the second get finds it; openAd
        // has already checked that the position is full-screen.
        if (request == null) {
            load(name);
            request = fullScreen.get(name);
        }
        // The request is marked as opening before the adapter is asked to show it.
        request.setOpening();
        fullScreenAds.showAd(request, new ShowParams(activity));
        // not shown and no load under way (it failed, or its ad failed to render): load again
        if (InterstitialAdapter.getAds(fullScreenAds).get(request.getAdId()) == null && request.getState() != AdRequest.CREATED) {
            fullScreen.remove(name);
            load(name);
        }
    }

    private void openTemplate(String name, Activity activity, int width, int height) {
        AdRequestInfo request = templates.get(name);
        FrameLayout frame = new FrameLayout(activity);
        // Fails when there is no request, it was cancelled, the position is already on screen, or
        // the adapter could not put an ad in the frame.
        if (request == null || request.isCancelled() || opened.containsKey(name) || !templateAds.showAd(request, frame)) {
            // A new load starts only when there is no usable request; an open or refused position
            // keeps its request.
            if (request == null || request.isCancelled()) {
                load(name);
            }
            opened(name, false);
            return;
        }
        int bannerHeight = getBannerHeight(name);
        // Width is the given width if positive, else the full width; height is the given height if
        // positive, else the settings' banner height, else wrap content. With width 0, height 0
        // and "height": 50, the frame is full width, 50 dp tall, at the bottom centre.
        activity.addContentView(frame, new FrameLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : bannerHeight > 0 ? bannerHeight : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Recorded only after the frame is on screen, so a failed open leaves the position free to
        // open again.
        opened.put(name, frame);
        opened(name, true);
    }

    // the native ad of a position from its settings; its thumbnail starts loading
    private AdContent content(String name, JSONObject position, int style) {
        String placementId = position.optString("placementId");
        // A new response per call, keyed by position name and placement id.
        AdResponse response = new AdResponse(name, placementId);
        List<String> images = new ArrayList<>();
        // The image list holds the "image" setting only when it is not empty.
        if (!position.optString("image").isEmpty()) {
            images.add(position.optString("image"));
        }
        AdData data = new AdData(images, position.optString("media"), response);
        // The data is registered under its response, then the thumbnail load starts for that same
        // response.
        AdDataStore.getInstance().put(response, data);
        app.thumbnail.cache.loader.ThumbnailLoader.loadThumbnail(response);
        return new AdContent(new AdInfo(name, placementId, style, position), data, position.optString("title"),
                position.optString("desc"), position.optString("button"), position.optString("image"),
                position.optString("titleImage"));
    }

    @Override
    public void openNativeAd(String name, int style, int width, int height) {
        JSONObject position = position(name);
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        // A position already on screen fails rather than opening a second view.
        if (position == null || activity == null || opened.containsKey(name)) {
            opened(name, false);
            return;
        }
        AdContent content = content(name, position, style);
        BaseAdView view = new adsdk.core.render.view.template.NativeTemplateView(activity, content);
        // A render error is logged against the ad and reported as a failed open, and the view is
        // never added.
        try {
            view.show();
        } catch (RuntimeException e) {
            content.getAdInfo().logError("render", String.valueOf(e));
            opened(name, false);
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Only positive sizes replace what the view's layout params hold.
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        activity.addContentView(view, params);
        opened.put(name, view);
        opened(name, true);
    }

    @Override
    public void closeAd(String name) {
        // Tries each kind in turn, since the name may be a full-screen, template or native
        // position.
        AdRequest request = fullScreen.get(name);
        if (request != null) {
            fullScreenAds.releaseAd(request);
        }
        AdRequestInfo template = templates.get(name);
        // The adapter closes a template only if this service put it on screen.
        if (template != null && opened.containsKey(name)) {
            templateAds.closeAd(template);
        }
        // Native views are detached through onDetach; other removed views get no call.
        View view = opened.remove(name);
        if (view instanceof BaseAdView) {
            ((BaseAdView) view).onDetach();
        }
        // The native proxy is also told to close whatever it shows under this name.
        NativeAdProxy.getInstance().closeNativeAD(name);
    }

    // the message ad of the "msg" position, embedded at (x, y); Unity gets its id to close it by
    @Override
    public void showMsgAD(String x, String y) {
        String name = firstOf("msg");
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        boolean shown = false;
        // The id is used up even when nothing is shown.
        int id = ++nativeId;
        if (name != null && activity != null) {
            JSONObject position = position(name);
            NativeAdProxy proxy = NativeAdProxy.getInstance();
            proxy.putNativeData(id, content(name, position, position.optInt("style", 3)));
            // Coordinates arrive as strings, parsed as floats and truncated: "12.7" becomes 12;
            // text that is not a number throws NumberFormatException.
            shown = proxy.openEmbeddedAd(new EmbeddedParams(id, name, (int) Float.parseFloat(x), (int) Float.parseFloat(y)),
                    new jalroLia.core.sdk.jalroLia.layouts.MsgTemplateView(activity, (AdContent) proxy.getNativeData(id)));
        }
        // A type 21 event carries the id Unity must pass to closeMSGAD, or "" when nothing was
        // shown.
        EventBus.getDefault().post(new app.pay.result.SceneEvent(21, shown ? String.valueOf(id) : ""));
    }

    @Override
    public void closeMSGAD(String msgAdId) {
        // parseInt throws on "" or on any text that is not a number, such as the "" sent after a
        // failed show.
        int id = Integer.parseInt(msgAdId);
        NativeAdProxy.getInstance().closeNativeAdById(id);
        NativeAdProxy.getInstance().removeNativeData(id);
    }

    @Override
    public boolean isAdReady(String name) {
        AdRequest request = fullScreen.get(name);
        AdRequestInfo template = templates.get(name);
        JSONObject position = position(name);
        // A full-screen position is ready when the adapter's ad map holds its adId, a template
        // when the adapter's cache holds it; native, msg and splash positions are built on demand,
        // so being configured counts as ready.
        if (request != null) {
            return InterstitialAdapter.getAds(fullScreenAds).get(request.getAdId()) != null;
        } else if (template != null) {
            return templateAds.cache.get(template) != null;
        }
        return position != null && isKind(position, "native", "msg", "splash");
    }

    @Override
    public boolean isAdTypeExist(String name) {
        return position(name) != null;
    }

    // from the position's first level ("openLevel") on
    @Override
    public boolean isAdBeOpenInLevel(String name, int level) {
        JSONObject position = position(name);
        // optInt gives 0 when "openLevel" is missing, so the position is open from level 0.
        return position != null && level >= position.optInt("openLevel");
    }

    @Override
    public String getAdPositionParam(String name, String key) {
        JSONObject position = position(name);
        // "" when the position or the key is missing.
        return position == null ? "" : position.optString(key);
    }

    // the banner's height ("height", dp) in pixels
    @Override
    public int getBannerHeight(String name) {
        JSONObject position = position(name);
        // 0 when the position is missing; a missing "height" gives dp2px of 0.
        return position == null ? 0 : DisplayUtils.dp2px(application, position.optInt("height"));
    }

    @Override
    public int getHideAdFlag() {
        return hideAdFlag;
    }

    @Override
    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }

    // the settings are read again; positions that are new load once the ads have started
    @Override
    public void updateADCfg() {
        // Without the started check, a reload before the first focus would start loads early.
        readSettings();
        if (started) {
            loadAll();
        }
    }

    @Override
    public int getVideoLimitOpenNum() {
        // 0 when the setting is missing.
        return settings.optInt("videoLimitOpenNum");
    }
}
