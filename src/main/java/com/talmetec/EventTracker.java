/*
 * Forwards app events to the shared StatsEngine instance through the BaseTracker interface.
 * trackEvent and trackEventWithValue both end in trackEventMap, which copies the string map into
 * an Object-valued map for the engine. The lifecycle and recording callbacks do nothing, and
 * isEnabled always reports true.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

import adsdk.core.internal.stats.event.StatsEngine;
import app.support.tracking.BaseTracker;

public class EventTracker extends BaseTracker {

    @Override
    public void trackEvent(Context context, final String trackName) {
        // An empty value makes the event go out with an empty map.
        this.trackEventWithValue(context, trackName, "");
    }

    @Override
    public void trackEventWithValue(Context context, final String trackName,
                                    final String value) {
        // Any Throwable from building or sending is printed rather than rethrown, but direct
        // trackEventMap calls get no such guard.
        try {
            HashMap<String, String> stringMap = new HashMap<>();
            // The value is keyed by the event name itself, so ("purchase", "3") becomes
            // {purchase=3}, while a null or empty value adds no entry.
            if (!TextUtils.isEmpty(value)) {
                stringMap.put(trackName, value);
            }
            trackEventMap(context, trackName, stringMap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventMap(Context context, final String trackName,
                              final HashMap<String,String> stringMap) {
        // The copy turns String values into the Object-valued map that track takes.
        StatsEngine.getInstance().track(trackName, new HashMap<String, Object>(stringMap));
    }

    @Override
    public boolean isEnabled(Context context) {
        return true;
    }

    /**
     * These callbacks, like recordValues and recordMetrics below, leave the engine untouched.
     */
    @Override
    public void onActivityCreated(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void recordValues(double udid, String osVersion, int platformInfo,
                             double deviceInfo, int appVersion) {

    }

    @Override
    public void recordMetrics(double posX, double posY, int screenWidth) {

    }

}
