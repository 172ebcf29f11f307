// Stand-in for Umeng's game analytics module (com.umeng.analytics.game.UMGameAgent), which no registry serves:
// each call is handed on to MobclickAgent, from the served Umeng common SDK, as an event with its values.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMGameAgent {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void pay(double money, double coin, int source) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("money", money);
        values.put("coin", coin);
        values.put("source", source);
        MobclickAgent.onEventObject(context, "pay", values);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("money", money);
        values.put("item", item);
        values.put("number", number);
        values.put("price", price);
        values.put("source", source);
        MobclickAgent.onEventObject(context, "pay", values);
    }
}
