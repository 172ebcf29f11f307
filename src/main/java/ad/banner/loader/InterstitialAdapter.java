/*
 * Loads and shows the mediation SDK's full-screen interstitial ads for AdRequest objects, keeping
 * each loaded ad in a SparseArray under its request's ad id. loadAd sets the orientation and sizes
 * from ScreenConfig, uses the top activity, and on success stores the ad and moves the request to
 * loaded and then ready. On failure it reports the error instead. showAd takes the stored ad,
 * attaches a listener that forwards shown, click and close to the request, and starts the ad 500
 * ms later on the main handler. Closing, render failure, destroyAd and releaseAd each remove the
 * ad from the map and destroy it when present.
 */
package ad.banner.loader;

import android.app.Activity;
import android.util.SparseArray;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.core.base.request.AdRequest;
import ad.core.base.request.AdTaskManager;
import ad.core.base.request.ShowParams;
import app.hook.base.common.activity.ActivityHolder;
import ad.core.sdk.platform.display.ScreenConfig;
import ad.core.sdk.util.common.Logger3;
import jalroLia.platform.net.StringDecoder2.util.MainHandler;
import ad.strings.codec.impl.runtime.SecondaryStringDecoder;
import ad.strings.codec.impl.runtime.StringDecoder;

public class InterstitialAdapter {

  /**
   * Set true only in onAdShown and read in onAdClosed; one flag serves every ad of this adapter.
   */
  public boolean shown = false;
  /**
   * Entries live from a successful load until close, render failure, destroyAd or releaseAd
   * removes them.
   */
  public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();

  public static boolean isShown(InterstitialAdapter cache) {
    return cache.shown;
  }

  public static SparseArray getAds(InterstitialAdapter cache) {
    return cache.ads;
  }

  /**
   * Returns the value it stored, so a caller can use the assignment inline.
   */
  public static boolean setShown(InterstitialAdapter cache, boolean value) {
    cache.shown = value;
    return value;
  }

  public void loadAd(AdRequest request) {

    Logger3.log(SecondaryStringDecoder.decode(new byte[]{},47), StringDecoder.decode(new byte[]{},38)+request.getAdId());
    Activity context = ActivityHolder.getInstance().getTopActivity();

    // With no foreground activity nothing is loaded. reportEvent reaches the game only if it had
    // already asked to open this ad.
    if (context == null) {
      Logger3.logError(StringDecoder.decode(new byte[]{},86), SecondaryStringDecoder.decode(new byte[]{},0));
      request.reportEvent(SecondaryStringDecoder.decode(new byte[]{},236), SecondaryStringDecoder.decode(new byte[]{},152), "", "");
      return;
    }
    MMAdConfig adConfig = new MMAdConfig();
    adConfig.supportDeeplink = true;
    adConfig.setInsertActivity(context);

    // orientation 0 selects the landscape layout
    boolean horizontal = ScreenConfig.getInstance().getOrientation() == 0;
    if (horizontal) {
      adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
      adConfig.imageHeight = 1080;
      adConfig.imageWidth = 1920;
      adConfig.viewWidth = 1920;
      adConfig.viewHeight = 1080;
    } else {
      adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
      adConfig.imageHeight = 1920;
      adConfig.imageWidth = 1080;
      adConfig.viewWidth = 1080;
      adConfig.viewHeight = 1920;
    }

    // The SDK object gets the holder's context, while the config carries the top activity found
    // above.
    MMAdFullScreenInterstitial fullScreenInterstitialAd = new MMAdFullScreenInterstitial(ActivityHolder.getInstance().getContext(), request.getPlacementId());

    fullScreenInterstitialAd.onCreate();

    fullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
      @Override
      public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        String string = SecondaryStringDecoder.decode(new byte[]{},122)+request.getAdId();
        Logger3.log(SecondaryStringDecoder.decode(new byte[]{},103), string);
        // Stored under the ad id that showAd and the release paths look up; the request then steps
        // from LOADED to READY.
        ads.put(request.getAdId(), mmFullScreenInterstitialAd);
        request.onLoaded();
        request.onReady();
      }

      @Override
      public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        String e = SecondaryStringDecoder.decode(new byte[]{},81)+mmAdError.errorCode + SecondaryStringDecoder.decode(new byte[]{},77)+mmAdError.toString() + SecondaryStringDecoder.decode(new byte[]{},152)+mmAdError.errorMessage;
        Logger3.log(SecondaryStringDecoder.decode(new byte[]{},29),e);
        // reportError marks the request FAILED. The error code travels as text in the code slot,
        // and the external code and message go in the message slot.
        request.reportError(SecondaryStringDecoder.decode(new byte[]{},201),"",""+mmAdError.errorCode,StringDecoder.decode(new byte[]{},217)+mmAdError.externalErrorCode+SecondaryStringDecoder.decode(new byte[]{},162)+mmAdError.errorMessage);
      }
    });
  }

  public void showAd(AdRequest request, ShowParams showParams) {
    String string = StringDecoder.decode(new byte[]{}, 126) + request.getAdId();
    Logger3.log(StringDecoder.decode(new byte[]{},147), string);
    // Null when the load has not finished, has failed or the ad was already removed.
    MMFullScreenInterstitialAd fullScreenInterstitialAd = ads.get(request.getAdId());
    if (showParams.getActivity() == null) {
      Logger3.log(StringDecoder.decode(new byte[]{},139),StringDecoder.decode(new byte[]{},176));
      request.reportEvent(StringDecoder.decode(new byte[]{},172), StringDecoder.decode(new byte[]{},124), "", "");
      return;
    }

    if (fullScreenInterstitialAd == null || showParams.getActivity() == null) {
      Logger3.log(SecondaryStringDecoder.decode(new byte[]{},24), SecondaryStringDecoder.decode(new byte[]{},85));
      request.reportEvent(StringDecoder.decode(new byte[]{},190), StringDecoder.decode(new byte[]{},128), "", "");
      return;
    }

    // Cleared before each show, so a close with no preceding onAdShown does not call
    // request.onClosed.
    this.shown = false;
    fullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
      @Override
      public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        Logger3.log(SecondaryStringDecoder.decode(new byte[]{},71),StringDecoder.decode(new byte[]{},122));
      }

      @Override
      public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        Logger3.log(StringDecoder.decode(new byte[]{},43),SecondaryStringDecoder.decode(new byte[]{},115));
      }

      @Override
      public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        String ooo = StringDecoder.decode(new byte[]{},253)+request.getAdId();
        Logger3.log(SecondaryStringDecoder.decode(new byte[]{},69),ooo);
        setShown(InterstitialAdapter.this, true);
        request.onShown();
      }

      @Override
      public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd,int i, String s) {
        String oo = StringDecoder.decode(new byte[]{},70)+i+SecondaryStringDecoder.decode(new byte[]{},9)+s;
        Logger3.log(StringDecoder.decode(new byte[]{},162),oo);
        request.reportEvent(SecondaryStringDecoder.decode(new byte[]{},84),"",""+i,s);
        // The ad is dropped and destroyed here, but unlike onAdClosed this path does not call
        // request.close().
        ads.remove(request.getAdId());
        mmFullScreenInterstitialAd.onDestroy();
      }

      @Override
      public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        Logger3.log(SecondaryStringDecoder.decode(new byte[]{},170),SecondaryStringDecoder.decode(new byte[]{},97));
        request.onClick();
      }

      @Override
      public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        Logger3.log(StringDecoder.decode(new byte[]{},46),SecondaryStringDecoder.decode(new byte[]{},19));
        // onClosed marks the request CLOSED only after a reported show. close() then removes the
        // task and, if it was still registered, calls the listener, which loads the position
        // again.
        if (isShown(InterstitialAdapter.this)) {
          request.onClosed();
        }
        request.close();
        ads.remove(request.getAdId());
        mmFullScreenInterstitialAd.onDestroy();
      }
    });

    // The interaction listener is attached before this delayed show, so it is in place when the ad
    // starts 500 ms later on the main handler.
    MainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        fullScreenInterstitialAd.showAd(showParams.getActivity());
      }
    }, 500L);

  }

  /**
   * Ignores its arguments and returns true.
   */
  public boolean check(String... strings){
    return true;
  }

  /**
   * The entry is removed before onDestroy runs. Any exception is swallowed, including the
   * NullPointerException raised when no ad is stored under the id.
   */
  public void destroyAd(AdRequest request) {
    try {
      int adId = request.getAdId();
      MMFullScreenInterstitialAd fullScreenInterstitialAd = ads.get(adId);
      ads.remove(adId);
      fullScreenInterstitialAd.onDestroy();

    } catch (Exception e) {
    }
  }

  public void releaseAd(AdRequest request) {

    // A null request is ignored. close runs before cancel, so the listener is called while the
    // task is still registered, and cancel then finds nothing left under that id.
    if (request != null) {
      request.close();

      MMFullScreenInterstitialAd fullScreenInterstitialAd = ads.get(request.getAdId());
      ads.remove(request.getAdId());

      if (fullScreenInterstitialAd != null) {
        fullScreenInterstitialAd.onDestroy();
      }

      AdTaskManager.getInstance().cancel(request.getTaskId());

    }

  }
}
