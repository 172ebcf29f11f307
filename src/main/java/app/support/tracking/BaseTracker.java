/*
 * Adapts AnalyticsListener callbacks to a tracker's own abstract methods, each overridden listener
 * call forwarding its arguments in the same order to exactly one abstract method. Subclasses
 * implement only the abstract methods, and this class routes the listener's event, pay, onCreate
 * and onPause calls to them.
 */
package app.support.tracking;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import app.core.listener.AnalyticsListener;

/** A tracker plug-in of the analytics hub, in the tracker's own terms: the hub's calls are handed on to them. */
public abstract class BaseTracker implements AnalyticsListener {
    public abstract void trackEvent(Context context, String trackName);

    public abstract void trackEventWithValue(Context context, String trackName, String value);

    public abstract void trackEventMap(Context context, String trackName, HashMap<String, String> stringMap);

    public abstract boolean isEnabled(Context context);

    public abstract void onActivityCreated(Activity activity);

    public abstract void onActivityStarted(Activity activity);

    public abstract void onActivityPaused(Activity activity);

    public abstract void onActivityStopped(Activity activity);

    /**
     * Receives the five-argument pay call: cash, item, amount, unit price and source, in that
     * order.
     */
    public abstract void recordValues(double cash, String item, int amt, double price, int source);

    /**
     * Receives the three-argument pay call, with cash, virtual coin and source in pay's order.
     */
    public abstract void recordMetrics(double cash, double virtualCoin, int source);

    @Override
    public void event(Context context, String eventId) {
        trackEvent(context, eventId);
    }

    @Override
    public void event(Context context, String eventId, String value) {
        trackEventWithValue(context, eventId, value);
    }

    /**
     * The map is handed on as the same object, so changes by either side are shared.
     */
    @Override
    public void event(Context context, String eventId, HashMap<String, String> parameters) {
        trackEventMap(context, eventId, parameters);
    }

    @Override
    public void pay(double cash, double virtualCoin, int source) {
        recordMetrics(cash, virtualCoin, source);
    }

    @Override
    public void pay(double cash, String item, int amt, double price, int source) {
        recordValues(cash, item, amt, price, source);
    }

    @Override
    public void onCreate(Activity activity) {
        onActivityCreated(activity);
    }

    @Override
    public void onPause(Activity activity) {
        onActivityPaused(activity);
    }
}
