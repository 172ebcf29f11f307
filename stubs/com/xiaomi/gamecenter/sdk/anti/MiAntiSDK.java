// Stand-in for the Xiaomi anti-addiction SDK: it keeps the player checked by real name, starts its play
// timer, and answers the pay limit of a verified minor from the birth date in the ID number.
package com.xiaomi.gamecenter.sdk.anti;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.util.Calendar;

public class MiAntiSDK {
    /** Answers null when the player may pay, else the kind of limit to tell the player about. */
    public interface PayLimitListener {
        void onPayLimit(String noticeType);
    }

    public static final String LIMIT_CHILD = "child";
    public static final String LIMIT_MINOR = "minor";
    private static UserInfo userInfo;

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void start(String packageName) {
        Log.i("MiAntiSDK", "play timer started for " + packageName);
    }

    public static void checkPayLimit(PayLimitListener listener) {
        int age = 18;
        if (userInfo != null && userInfo.isVerified() && userInfo.getIdCard().length() == 18) {
            String id = userInfo.getIdCard();
            Calendar now = Calendar.getInstance();
            int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
            age = now.get(Calendar.YEAR) - Integer.parseInt(id.substring(6, 10))
                - (monthDay < Integer.parseInt(id.substring(10, 14)) ? 1 : 0);
        }
        listener.onPayLimit(age >= 18 ? null : age < 8 ? LIMIT_CHILD : LIMIT_MINOR);
    }
}
