/*
 * Declares what callers use the ad service for: starting up with the application, loading driven
 * by window focus, opening and closing ads by position name, readiness and settings queries, the
 * hide flag and rereading the settings. Coordinates and message-ad ids travel as strings.
 */
package core.base.util.common.registry.entry;

import android.app.Application;

/** The ad service, as the game facade and the activity's lifecycle tracker use it. */
public interface AdService {
    void init(Application application);

    void maybeShowAd(boolean hasFocus);

    void openAd(String name, int width, int height);

    void closeAd(String name);

    boolean isAdReady(String name);

    boolean isAdTypeExist(String name);

    boolean isAdBeOpenInLevel(String name, int level);

    void openNativeAd(String name, int style, int width, int height);

    void showMsgAD(String x, String y);

    void closeMSGAD(String msgAdId);

    String getAdPositionParam(String name, String key);

    int getBannerHeight(String name);

    int getHideAdFlag();

    void setHideAdFlag(int flag);

    void updateADCfg();

    int getVideoLimitOpenNum();
}
