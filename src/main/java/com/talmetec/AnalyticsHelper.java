/*
 * Static wrappers over the AnalyticsManager singleton. The event methods put the key from
 * AppConfig ahead of the event id, and the payment methods pass their arguments straight through.
 * The private constructor stops instances from being created.
 */
package com.talmetec;

import java.util.HashMap;

import com.d.analytics.AnalyticsManager;

import shield.config.AppConfig;

public final class AnalyticsHelper {

    private AnalyticsHelper() {

    }

    public static void trackEvent(String eventId, String eventLabel) {
        AnalyticsManager.getInstance().event(AppConfig.getInstance().getKey(), eventId, eventLabel);
    }

    public static void trackEventWithParams(String eventId, HashMap<String, String> params) {
        AnalyticsManager.getInstance().event(AppConfig.getInstance().getKey(), eventId, params);
    }

    public static void recordPayment(double orderId, double amount, int currencyType) {
        AnalyticsManager.getInstance().pay(orderId, amount, currencyType);
    }

    public static void recordPaymentDetailed(double orderId, String itemName, int itemCount, double totalAmount, int currencyType) {
        AnalyticsManager.getInstance().pay(orderId, itemName, itemCount, totalAmount, currencyType);
    }

    /**
     * Declared native, so its body must come from a loaded native library, and calling it before
     * that library is loaded throws UnsatisfiedLinkError.
     */
    public static native void bkqzlDlWV();
}
