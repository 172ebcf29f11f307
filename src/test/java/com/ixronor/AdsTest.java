package com.ixronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adsdk.core.render.model.AdInfo;
import adsdk.core.render.view.AdContent;
import adsdk.core.render.view.template.NativeTemplateView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import app.thumbnail.cache.app.AdData;
import app.thumbnail.cache.base.AdDataStore;
import app.thumbnail.cache.base.AdResponse;
import app.thumbnail.cache.loader.ThumbnailLoader;
import com.csjh.mi.R;
import com.daldavel.SplashActivity;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdPlaceholder;
import jalroLia.core.StringDecoder2.bridge.NativeAdProxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Unity's ad calls on the game activity, through the facade and the ad service to the adapters and the
 * mediation SDK stand-in, with the positions of assets/ad_config.json. Hidden strings are empty, so a type
 * 20 message is "true"/"false" followed by the position, and a loaded feed ad sends "" and its toString.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;

    @Before
    public void start() {
        UnityPlayer.MESSAGES.clear();
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void end() {
        if (activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            controller.pause().stop().destroy();
        }
    }

    private List<String> messages() {
        List<String> list = new ArrayList<>();
        for (String[] m : UnityPlayer.MESSAGES) {
            list.add(m[2]);
        }
        return list;
    }

    private String lastMessage() {
        List<String> list = messages();
        return list.get(list.size() - 1);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private <T extends View> List<T> onScreen(Class<T> type) {
        List<T> found = new ArrayList<>();
        List<View> views = new ArrayList<>(Collections.singletonList(content()));
        for (int i = 0; i < views.size(); i++) {
            if (type.isInstance(views.get(i))) {
                found.add(type.cast(views.get(i)));
            }
            if (views.get(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(j));
                }
            }
        }
        return found;
    }

    private android.net.NetworkInfo connected;

    private void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            connected = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? connected : null);
    }

    @Test
    public void interstitialShowsIsClosedAndLoadsAgain() {
        assertTrue(activity.isAdReady("plaque")); // loaded once the window had focus

        activity.openAd("plaque");
        ShadowLooper.idleMainLooper();
        assertTrue(onScreen(MMAdPlaceholder.class).isEmpty()); // shown 500 ms later
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        MMAdPlaceholder ad = onScreen(MMAdPlaceholder.class).get(0);
        assertEquals("trueplaque", lastMessage());

        int sent = messages().size();
        ad.performClick(); // a click is kept by the request, not sent
        assertEquals(sent, messages().size());
        assertSame(ad.getParent(), content());

        ad.closeButton.performClick();
        assertNull(ad.getParent());
        assertFalse(activity.isAdReady("plaque"));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isAdReady("plaque")); // loaded again for the next time
    }

    @Test
    public void interstitialLoadFailureIsReportedWhenTheGameOpensIt() {
        ShadowLooper.idleMainLooper();
        network(false);
        activity.closeAd("plaque"); // released: the next load has no network
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isAdReady("plaque"));

        activity.openAd("plaque");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("falseplaque", lastMessage());
        assertTrue(onScreen(MMAdPlaceholder.class).isEmpty());

        network(true); // the failed open started a new load, which fails too; the next open loads again
        activity.openAd("plaque");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("falseplaque", lastMessage());
        assertTrue(activity.isAdReady("plaque"));
        activity.openAd("plaque");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("trueplaque", lastMessage());
    }

    @Test
    public void feedAdLoadResultsAndClickReachUnity() {
        ShadowLooper.idleMainLooper();
        List<String> loaded = messages();
        // after the splash, banner and feed: each the (hidden, empty) summary and the ad's text
        assertEquals(5, loaded.size());
        assertTrue(loaded.get(2).startsWith("FeedAdView{adKey=banner, adSlot=banner, adCode=0, adStatus=3"));
        assertTrue(loaded.get(4).startsWith("FeedAdView{adKey=feed, adSlot=feed, adCode=0, adStatus=3"));

        activity.openAd("banner");
        ShadowLooper.idleMainLooper();
        assertEquals("truebanner", lastMessage());
        MMAdPlaceholder ad = onScreen(MMAdPlaceholder.class).get(0);
        FrameLayout frame = (FrameLayout) ad.getParent();
        assertEquals(50, frame.getLayoutParams().height); // "height" 50 dp at density 1
        activity.openAd("banner");
        ShadowLooper.idleMainLooper();
        assertEquals("falsebanner", lastMessage()); // already open

        ad.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("banner", lastMessage()); // AdClickedCall with the position

        ad.closeButton.performClick(); // dismissed: the ad and its frame leave, and the position loads again
        ShadowLooper.idleMainLooper();
        assertNull(ad.getParent());
        assertNull(frame.getParent());
        assertTrue(lastMessage().startsWith("FeedAdView{adKey=banner, adSlot=banner, adCode=0, adStatus=3"));
        assertTrue(activity.isAdReady("banner"));

        network(false);
        activity.openAd("feed");
        ShadowLooper.idleMainLooper();
        activity.closeAd("feed");
        ShadowLooper.idleMainLooper();
        assertTrue(lastMessage().startsWith("FeedAdView{adKey=feed, adSlot=feed, adCode=-100, adStatus=3"));
        assertFalse(activity.isAdReady("feed"));
        activity.openAd("feed"); // not loaded: refused, and a new load fails again
        ShadowLooper.idleMainLooper();
        assertEquals("falsefeed", messages().get(messages().size() - 3));
    }

    @Test
    public void nativeTemplatesStopAtTheHiddenWindowServiceName() {
        for (int type : new int[]{1, 15, 20, 99}) {
            activity.openYsAd("native", type, 1, 0, 0);
            ShadowLooper.idleMainLooper();
            assertEquals("falsenative", lastMessage());
        }
        activity.openYsAd("native", 3, 200, 100, 1, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("falsenative", lastMessage());
        assertTrue(onScreen(NativeTemplateView.class).isEmpty());
    }

    @Test
    public void nativeTemplatesBindTheirLayoutsViews() throws Exception {
        JSONObject config = new JSONObject("{\"title\":\"T\",\"desc\":\"D\",\"button\":\"B\"}");
        int[][] layouts = {{1, R.layout.j1d}, {3, R.layout.mcj}, {6, R.layout.m7d}, {12, R.layout.q_h},
                {15, R.layout.dt6}, {20, R.layout.mcj}, {99, R.layout.mcj}};
        for (int[] typeAndLayout : layouts) {
            AdInfo info = new AdInfo("native", "native", typeAndLayout[0], config);
            AdResponse response = new AdResponse("native", "native");
            NativeTemplateView view = new NativeTemplateView(activity, new AdContent(info,
                    new AdData(Collections.<String>emptyList(), "", response), "T", "D", "B", "", ""));
            try {
                view.show();
            } catch (NullPointerException e) {
                // the window service is looked up by a hidden (empty) name: there is none, so the view stops
                assertTrue(e.getMessage().contains("windowManager"));
            }
            assertEquals(typeAndLayout[1], view.layoutResId);
            assertEquals(typeAndLayout[0] == 99 ? 3 : typeAndLayout[0], view.adType);
            assertEquals("T", view.titleView.getText().toString());
            // types 3 and 6 show the title before the description (joined by a hidden, empty separator)
            assertEquals(view.adType == 3 || view.adType == 6 ? "TD" : "D", view.descriptionView.getText().toString());
            assertEquals("B", view.buttonView.getText().toString());
            assertEquals(R.id.v81, view.binderBuilder.descriptionId);
            assertEquals(R.id.b2z, view.binderBuilder.buttonId);
            assertTrue(view.clickViewList.contains(view.buttonView));
        }
    }

    @Test
    public void messageAdIsEmbeddedClickedAndClosedById() {
        activity.showMsgAD("10", "20");
        ShadowLooper.idleMainLooper();
        String id = lastMessage(); // its id in the native-ad store
        assertTrue(Integer.parseInt(id) > 0);
        jalroLia.core.sdk.jalroLia.layouts.MsgTemplateView ad =
                onScreen(jalroLia.core.sdk.jalroLia.layouts.MsgTemplateView.class).get(0);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(10, place.leftMargin);
        assertEquals(20, place.topMargin);
        // the layout JSON is read under a hidden (empty) key: none, so only the logo area is placed
        assertSame(ad.logoLayout.getParent(), ad.mediaFrame);
        assertEquals(R.id.ksu, ad.mediaFrame.getId());

        ad.buttonView.performClick();
        assertEquals("msg", lastMessage());
        activity.closeMSGAD(id);
        assertNull(ad.getParent());
    }

    private Intent nextSplash() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void splashOpensAtStartOnOpenAndBackFromTheBackground() {
        Intent coldStart = nextSplash(); // the first splash position opens with the window's focus
        assertEquals("splashtrue", messages().get(0)); // type 25: the position and whether it opened
        int id = coldStart.getIntExtra("", -1); // the id under the splash screen's (hidden, empty) key
        controller.pause();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, coldStart).setup();
        ViewGroup bottom = splash.get().findViewById(R.id.vyl);
        assertEquals("Ad title", ((TextView) bottom.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("Open", ((TextView) bottom.findViewById(R.id.tv_btn)).getText().toString());
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        splash.get().closeButton.performClick();
        assertTrue(splash.get().isFinishing());
        assertNull(NativeAdProxy.getInstance().getNativeData(id)); // shown, the ad is spent
        splash.pause().stop().destroy();
        controller.resume(); // the game is in front again: no splash, it was not in the background
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.openAd("splash");
        ShadowLooper.idleMainLooper();
        assertTrue(nextSplash().getIntExtra("", -1) > id);
        assertEquals("truesplash", lastMessage());

        controller.pause().stop(); // to the background, and back: the adapter's switch (hidden, "" = "") is on
        controller.restart().start().resume();
        nextSplash();
        assertEquals("splashtrue", lastMessage());
    }

    @Test
    public void queriesAnswerFromWhatIsLoadedAndConfigured() {
        assertTrue(activity.isAdTypeExist("plaque"));
        assertFalse(activity.isAdTypeExist("nothing"));
        assertFalse(activity.isAdReady("nothing"));
        assertTrue(activity.isAdReady("native")); // a native ad is made from its settings
        assertTrue(activity.isAdReady("banner"));

        assertFalse(activity.isAdBeOpenInLevel("plaque", 1)); // "openLevel" 2
        assertTrue(activity.isAdBeOpenInLevel("plaque", 2));
        assertTrue(activity.isAdBeOpenInLevel("video", 0));
        assertFalse(activity.isAdBeOpenInLevel("nothing", 9));
        assertEquals("banner", activity.getAdPositionParam("banner", "placementId"));
        assertEquals("", activity.getAdPositionParam("nothing", "placementId"));
        assertEquals(50, activity.getBannerHeight("banner"));
        assertEquals(0, activity.getBannerHeight("plaque"));
        assertEquals(5, activity.getVideoLimitOpenNum());
        activity.setHideAdFlag(3);
        assertEquals(3, activity.getHideAdFlag());

        activity.openAd("nothing");
        ShadowLooper.idleMainLooper();
        assertEquals("falsenothing", lastMessage());
        activity.updateADCfg(); // read again: the loaded ads stay
        assertTrue(activity.isAdReady("banner"));
    }

    @Test
    public void thumbnailSizeIsRecordedButItsDownloadStopsAtTheHiddenSeparator() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            AdResponse response = new AdResponse("native", "native");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png";
            AdDataStore.getInstance().put(response, new AdData(Arrays.asList(url), "", response));
            ThumbnailLoader.loadThumbnail(response);
            // the loader splits the URL on a hidden (empty) separator and runs past its end: the error is reported
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(0, requests.get());
            assertTrue(response.getParams().isEmpty());
            assertEquals(1, ShadowLog.getLogsForTag("AdResponse").size());
            assertTrue(ShadowLog.getLogsForTag("AdResponse").get(0).msg.contains(url));
        } finally {
            server.stop(0);
        }

        AdResponse loaded = new AdResponse("native", "native");
        AdData data = new AdData(Collections.<String>emptyList(), "", loaded);
        data.setBitmap(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
        AdDataStore.getInstance().put(loaded, data);
        ThumbnailLoader.loadThumbnail(loaded);
        // width and height go under hidden (empty) keys: the height replaces the width
        assertEquals(Collections.singletonMap("", "32"), loaded.getParams());

        ThumbnailLoader.loadThumbnail(new AdResponse("native", "native"));
        assertEquals(2, ShadowLog.getLogsForTag("AdResponse").size()); // no ad data for it: reported

        AdResponse video = new AdResponse("video", "video");
        AdDataStore.getInstance().put(video, new AdData(Collections.<String>emptyList(), "video", video));
        ThumbnailLoader.loadThumbnail(video);
        // no image and not of the hidden type: reported
        assertTrue(ShadowLog.getLogsForTag("AdResponse").get(2).msg.startsWith("video "));
    }
}
