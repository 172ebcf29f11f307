/*
 * Adapts the analytics hub's listener calls to abstract methods that each tracker subclass
 * implements; every hub call is handed on at once with its arguments in the same order, and
 * nothing is kept between calls.
 */
package sdk.core.tracker;

import android.content.Context;

import java.util.HashMap;

import app.core.listener.AnalyticsListener;

/** A tracker plug-in of the analytics hub, in the tracker's own terms: the hub's calls are handed on to them. */
public abstract class BaseTracker implements AnalyticsListener {
    public abstract boolean initialize(Context context);

    public abstract void onSessionEvent(Context context, String eventName);

    public abstract void onPageEvent(Context context, String level, String eventName);

    public abstract void reportEvent(Context context, String eventName, HashMap<String, String> paramsMap);

    public abstract void reportPayment(double amount, double price, int num);

    public abstract void reportPayment(double virtualAmount, String chapter, int num, double price, int payChannel);

    @Override
    public void init(Context context) {
        // The boolean from initialize is not passed on, since init returns nothing.
        initialize(context);
    }

    @Override
    public void event(Context context, String eventId) {
        onSessionEvent(context, eventId);
    }

    @Override
    public void event(Context context, String eventId, String value) {
        // The hub's event id arrives as level and its value as eventName.
        onPageEvent(context, eventId, value);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> parameters) {
        reportEvent(context, eventId, parameters);
    }

    @Override
    public void pay(double cash, double virtualCoin, int source) {
        // virtualCoin arrives as price and source as num.
        reportPayment(cash, virtualCoin, source);
    }

    @Override
    public void pay(double cash, String item, int amt, double price, int source) {
        // cash arrives as virtualAmount, item as chapter, source as payChannel.
        reportPayment(cash, item, amt, price, source);
    }
}
