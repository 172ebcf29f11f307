package com.ixronor;

import android.text.TextUtils;
import androidx.lifecycle.LifecycleOwner;

import app.pay.result.AdFactory;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Iterator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

// Forwards Unity calls to the ad and pay SDK facade, runs some calls on the main thread,
// and passes incoming event messages back to Unity.
public class UnityBridgeActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {


    public String wordFilter(String word) {
        return AdFactory.getInstance().wordFilter(word);
    }

    public void wordFilterUpdate() {
        AdFactory.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean is_ready, String playMediaJson) {
        AdFactory.getInstance().xyxAdClickExposure(is_ready, playMediaJson);
    }

    public void TJBonus(String itemName, int count, double price, int currencyType) {
        AdFactory.getInstance().bonus(itemName, count, price, currencyType);
    }

    public void TJCustomEvent(String eventId, String jsonstr) {
        AdFactory.getInstance().TJCustomEvent(eventId, jsonstr);
    }

    public void TJEventValue(String content, String eventName, int type) {
        try {
            if (!TextUtils.isEmpty(eventName)) {
                HashMap<String, String> hashMap = new HashMap<>();
                JSONObject obj = new JSONObject(eventName);
                Iterator<?> iterator = obj.keys();

                while (iterator.hasNext()) {
                    String o = iterator.next().toString();
                    String j = obj.getString(o);
                    if (!TextUtils.isEmpty(o)) {
                        hashMap.put(o, j);
                    }
                }
                // -1 means a plain custom event without a value
                if (type == -1) {
                    AdFactory.getInstance().TJCustomEvent(content, hashMap);
                } else {
                    AdFactory.getInstance().TJEventValue(content, hashMap, type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TJPay(String orderId, String lineItemName, int paymentType) {
        AdFactory.getInstance().TJPay(Double.parseDouble(orderId), Double.parseDouble(lineItemName), paymentType);
    }

    public void TJPayAndBuy(String orderId, String itemId, int itemNumber, String unitPrice, int paymentType) {
        AdFactory.getInstance().TJPayAndBuy(Double.parseDouble(orderId), itemId, itemNumber, Double.parseDouble(unitPrice), paymentType);
    }

    public void gameSystemLogin(String id, String account, String nickname, int age, int sex, int degree, int score, HashMap<String, String> extra, String androidcode, String appid, String apikey) {
        AdFactory.getInstance().gameSystemLogin(1001, "", id, account, nickname, age, sex, degree, score, extra, androidcode, appid, apikey);
    }

    public void gameSystemQuery(String id, String account, String nickname, String extra, int sex, int score, int age, int degree, String androidcode, String appid, String apikey, String agent_session_Id) {
        AdFactory.getInstance().gameSystemLogin(1002, id, account, nickname, extra, sex, score, age, degree, androidcode, appid, apikey, agent_session_Id);
    }

    public void gameSystemReport(String level, int amount, int gold, int clue, String extra, String androidcode, String appid) {
        AdFactory.getInstance().gameSystemReport(2001, level, amount, gold, clue, extra, androidcode, appid);
    }

    public void netCashGetRequireWithDraw(String Account, String Phoned, float AdPatten) {
        AdFactory.getInstance().netCashGetRequireWithDraw(Account, Phoned, AdPatten);
    }

    public void netCashLimitWithdraw(String Account, int Amount, float AdPatten) {
        AdFactory.getInstance().netCashLimitWithdraw(Account, Amount, AdPatten);
    }

    public void netCashWithdraw(String Account, int Amount, float AdPatten) {
        AdFactory.getInstance().netCashWithdraw(Account, Amount, AdPatten);
    }

    public void openAd(final String adId, final int boolean1, final int adWidth, final int adHight, final int number) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.openAd(adId, boolean1, adWidth, adHight, number);
            }
        });
    }

    public void openFeedback(final String gameId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.openFeedback(gameId);
            }
        });
    }

    public void openYsAd(final String key, final int flag, final int width, final int height, final int number, final int type) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.openYsAdLimitSize(key, flag, width, height, number, type);
            }
        });
    }

    public void orderPay(final int type, final int channel) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.orderPay(type, channel);
            }
        });
    }

    public void setGameSystemUrl(String optInfo, String urlAddress) {
        AdFactory.getInstance().setGameSystemUrl(optInfo, urlAddress);
    }

    public void share(String params) {
        try {
            JSONObject obj = new JSONObject(params);
            Iterator<String> iterable = obj.keys();
            HashMap<String, String> p = new HashMap<>();
            while (iterable.hasNext()) {
                String key = iterable.next();
                p.put(key, obj.getString(key));
            }
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AdFactory That = AdFactory.getInstance();
                    That.share(p);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void TJCustomEvent(String key, HashMap<String, String> value) {
        AdFactory.getInstance().TJCustomEvent(key, value);
    }

    public void gameSystemLogin(String account, String uid, String authKeyCode, int authType, int methodType, int generateAntiAddictionReportMode, int hwAppSecKeyVersion, String agentSessionId, String rechargeCodeList, String authTimestamp, String clientIpAddr) {
        AdFactory.getInstance().gameSystemLogin(1001, "", account, uid, authKeyCode, authType, methodType, generateAntiAddictionReportMode, hwAppSecKeyVersion, agentSessionId, rechargeCodeList, authTimestamp, clientIpAddr);
    }
    public void gameSystemQuery(String account) {
        AdFactory.getInstance().gameSystemLogin(1002, account, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }
    public void openFeedback(String feedbackId, String lh_fbv_id) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.openFeedback(feedbackId, lh_fbv_id);
            }
        });

    }

    public void orderPay(final int payType, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.orderPay(payType, orderId);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.orderPay(payType, channel, orderId);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final int exitType, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.orderPay(payType, channel, exitType, orderId);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final String productId, final String productName, final int productNumber, final String subMerchantId, final String gameRoleId, final String gameRoleName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.orderPay(payType, channel, productId, productName, productNumber, subMerchantId, gameRoleId, gameRoleName);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final String tag0, final String tag1, final int tag2, final String tag3, final String tag4, final String tag5, final String tag6) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.orderPay(payType, channel, tag0, tag1, tag2, tag3, tag4, tag5, tag6);
            }
        });
    }

    public void orderPay(final HashMap<String, String> params) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.orderPay(params);
            }
        });
    }

    public void orderPay(final int payType, final HashMap<String, String> params) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.orderPay(payType, params);
            }
        });
    }

    public void orderPay(final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory That = AdFactory.getInstance();
                That.orderPay(orderId);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (!TextUtils.isEmpty(message) && message.contains(ConfigStringDecoder.decode(new byte[]{}, 148))) {
            message = message.split(ConfigStringDecoder.decode(new byte[]{}, 106))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 238), message);
        } else if (!TextUtils.isEmpty(message) && message.contains(ConfigStringDecoder.decode(new byte[]{}, 55))) {
            message = message.split(StringDecoder.decode(new byte[]{}, 70))[1];
            UnityPlayer.UnitySendMessage(ConfigStringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 77), ConfigStringDecoder.decode(new byte[]{}, 16) + message);
        } else if (!TextUtils.isEmpty(message) && message.contains(StringDecoder.decode(new byte[]{}, 135))) {
            message = message.split(StringDecoder.decode(new byte[]{}, 117))[1];
            UnityPlayer.UnitySendMessage(ConfigStringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 25), ConfigStringDecoder.decode(new byte[]{}, 78) + message);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
