/*
 * Lists the calls an analytics plug-in can receive: application start-up, activity lifecycle,
 * custom events, level progress, payments and items, account sign-in, page views, and common and
 * custom tracking parameters. Every method returns void and keeps no state in the interface.
 * Adding a new default method therefore leaves existing implementations compiling.
 */
package app.core.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * An analytics plug-in of the hub (com.d.analytics.AnalyticsManager), which loads it by class name and
 * hands it every call. A plug-in overrides the calls it reports; the others do nothing.
 */
public interface AnalyticsListener {
    /**
     * The application calls come with the Application object; the activity calls come with the
     * Activity they concern.
     */
    default void applicationAttachBaseContext(Application application) {
    }

    default void applicationOnCreate(Application application) {
    }

    /**
     * Takes a Context rather than an Activity, unlike the lifecycle calls below.
     */
    default void init(Context context) {
    }

    default void onCreate(Activity activity) {
    }

    default void onResume(Activity activity) {
    }

    default void onPause(Activity activity) {
    }

    default void onDestroy(Activity activity) {
    }

    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    default void event(Context context, String eventId) {
    }

    /**
     * The event overloads differ only in what goes with the id: nothing, one string, or a map of
     * parameters. eventValue adds an int to the map.
     */
    default void event(Context context, String eventId, String value) {
    }

    default void event(Context context, String eventId, HashMap<String, String> parameters) {
    }

    default void eventValue(Context context, String eventId, HashMap<String, String> parameters, int value) {
    }

    default void startLevel(String levelId) {
    }

    default void finishLevel(String levelId, String score) {
    }

    default void failLevel(String levelId, String cause) {
    }

    default void setPlayerLevel(int level) {
    }

    /**
     * pay has two overloads: one takes cash, a virtual-coin amount and a source, the other an item
     * with its amount and price.
     */
    default void pay(double cash, double virtualCoin, int source) {
    }

    default void pay(double cash, String item, int amt, double price, int source) {
    }

    default void buy(String item, int amt, double priceInVirtualCurrency) {
    }

    default void use(String item, int amt, double priceInVirtualCurrency) {
    }

    default void bonus(double money, int type) {
    }

    default void bonus(String prodId, int amt, double money, int type) {
    }

    default void profileSignIn(String accountId) {
    }

    default void profileSignIn(String provider, String uniqueId) {
    }

    default void profileSignOff() {
    }

    default void setAccountId(String accountId) {
    }

    default void setFirstLaunchEvent(Context context, List<String> whitelist) {
    }

    /**
     * Receives a GL10 object from the javax.microedition.khronos OpenGL ES interfaces.
     */
    default void setOpenGLContext(GL10 context) {
    }

    default void onPageStart(String pageName) {
    }

    default void onPageEnd(String pageName) {
    }

    /**
     * trackCommonParameter takes a map with Object values, while the event calls above take String
     * maps.
     */
    default void trackCommonParameter(Map<String, Object> map) {
    }

    default void trackCustomParameter(String eventId) {
    }
}
