package com.talmetec;

import java.util.HashMap;

import core.base.stats.EventTracker;

public final class AnalyticsHelper {

    private AnalyticsHelper() {

    }

    public static void trackEvent(String eventId, String eventLabel) {
        EventTracker.getInstance().event(eventId, eventLabel);
    }

    public static void trackEventWithParams(String eventId, HashMap<String, String> params) {
        EventTracker.getInstance().event(eventId, params);
    }

    public static void recordPayment(double orderId, double amount, int currencyType) {
        EventTracker.getInstance().pay(orderId, amount, currencyType);
    }

    public static void recordPaymentDetailed(double orderId, String itemName, int itemCount, double totalAmount, int currencyType) {
        EventTracker.getInstance().pay(orderId, itemName, itemCount, totalAmount, currencyType);
    }

    public static native void bkqzlDlWV();
}
