/*
 * Forwards profile, level, payment, item, bonus, page and custom-event calls as static methods to
 * the singleton from AnalyticsManager.getInstance(), keeping no state of its own. The four event
 * methods and setFirstLaunchEvents also fetch AppConfig.getInstance().getKey() on every call and
 * pass it as the first argument, so AppConfig must be usable before any of them runs. The other
 * methods send no key.
 */
package com.milevio;

import com.d.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import shield.config.AppConfig;

public final class AnalyticsFacade
{

    public static void signInProfile(String profileId)
    {
        AnalyticsManager.getInstance().profileSignIn(profileId);
    }

    /**
     * Uses the two-argument profileSignIn overload, passing both ids in the order given.
     */
    public static void signInProfileWithId(String profileId, String userId)
    {
        AnalyticsManager.getInstance().profileSignIn(profileId, userId);
    }

    public static void signOffProfile()
    {
        AnalyticsManager.getInstance().profileSignOff();
    }

    public static void setPlayerLevel2(int level)
    {
        AnalyticsManager.getInstance().setPlayerLevel(level);
    }

    public static void startLevel2(String level)
    {
        AnalyticsManager.getInstance().startLevel(level);
    }

    public static void finishLevel2(String level, String score)
    {
        AnalyticsManager.getInstance().finishLevel(level, score);
    }

    public static void failLevel2(String level, String reason)
    {
        AnalyticsManager.getInstance().failLevel(level, reason);
    }

    /**
     * Passes all five payment values through unchanged to the five-argument pay overload.
     */
    public static void recordPayment(double inRealCurrency, String currencyId, int quantity,
        double inVirtualCurrency, int reason)
    {
        AnalyticsManager.getInstance().pay(inRealCurrency, currencyId, quantity, inVirtualCurrency,
            reason);
    }

    /**
     * Uses the three-argument pay overload, so no currency id or quantity is sent.
     */
    public static void recordPaymentSimple(double amount, double inVirtualCurrency, int reason)
    {
        AnalyticsManager.getInstance().pay(amount, inVirtualCurrency, reason);
    }

    public static void recordUse(String item, int amount, double inVirtualCurrency)
    {
        AnalyticsManager.getInstance().use(item, amount, inVirtualCurrency);
    }

    public static void recordBuy(String item, int amount, double inVirtualCurrency)
    {
        AnalyticsManager.getInstance().buy(item, amount, inVirtualCurrency);
    }

    public static void recordBonus(double inVirtualCurrency, int reason)
    {
        AnalyticsManager.getInstance().bonus(inVirtualCurrency, reason);
    }

    /**
     * Item bonuses use the four-argument bonus overload, while recordBonus sends only the virtual
     * amount and reason.
     */
    public static void recordBonusItem(String item, int amount, double inVirtualCurrency,
        int reason)
    {
        AnalyticsManager.getInstance().bonus(item, amount, inVirtualCurrency, reason);
    }

    public static void startPage(String pageName)
    {
        AnalyticsManager.getInstance().onPageStart(pageName);
    }

    public static void endPage(String pageName)
    {
        AnalyticsManager.getInstance().onPageEnd(pageName);
    }

    /**
     * The key is read again on each call rather than stored, so a change in AppConfig shows up in
     * the next event.
     */
    public static void trackEvent(String eventId, String message)
    {
        AnalyticsManager.getInstance().event(AppConfig.getInstance().getKey(), eventId, message);
    }

    public static void trackEventValue(String eventId, HashMap<String, String> attributes,
        int value)
    {
        AnalyticsManager.getInstance().eventValue(AppConfig.getInstance().getKey(), eventId,
            attributes, value);
    }

    public static void trackSimpleEvent(String eventId)
    {
        AnalyticsManager.getInstance().event(AppConfig.getInstance().getKey(), eventId);
    }

    public static void trackEventWithParams(String eventId, HashMap<String, String> attributes)
    {
        AnalyticsManager.getInstance().event(AppConfig.getInstance().getKey(), eventId,
            attributes);
    }

    /**
     * Only the map's keys are sent and the values are dropped, e.g. {"a":"1","b":"2"} sends a list
     * holding "a" and "b". The order follows HashMap iteration and is unspecified. A null map
     * throws NullPointerException at keySet.
     */
    public static void setFirstLaunchEvents(HashMap<String, String> attributes)
    {
        Set<String> keys = attributes.keySet();

        ArrayList<String> events = new ArrayList<String>();
        // addAll copies the keys into a new list, so the manager receives a list separate from the
        // map's live key view.
        events.addAll(keys);
        AnalyticsManager.getInstance()
            .setFirstLaunchEvent(AppConfig.getInstance().getKey(), events);
    }

}
