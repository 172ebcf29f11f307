/*
 * Exposes a flat set of public methods on the Unity activity, each forwarding to the AdFactory
 * singleton. Results that arrive
 * asynchronously travel the other way. They are posted on the EventBus as SceneEvent objects, and
 * the event handler routes each one by its integer type to a matching Unity callback on the main
 * thread. getUserInfo shows both halves, since its callback posts a SceneEvent that the same
 * handler later dispatches. The activity also serves as an androidx LifecycleOwner by handing out
 * the Lifecycle held by its gameLifecycle field.
 */
package com.ixronor;

import android.util.Log;
import androidx.lifecycle.LifecycleOwner;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;
import app.pay.result.AdFactory;
import app.pay.result.DeeplinkActivityTracker;
import app.pay.result.FeedAdView;
import android.text.TextUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import app.pay.core.security.codec.PayloadDecoder;
import androidx.lifecycle.Lifecycle;
import org.greenrobot.eventbus.EventBus;
import app.pay.result.SceneEvent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import app.pay.base.base.result.AppConfig;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import java.lang.reflect.Method;
import app.pay.util.ui.pay.DisplayUtils;
import app.pay.util.util.abtest.AbTestConfig;
import java.util.Iterator;

/**
 * 承载 Unity 的 Activity，把 Unity 的调用转给游戏管理器
 */
public class UnityBridgeActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    public AdFactory gameManager;

    /**
     * Created with this activity as its argument when the instance is constructed. getLifecycle
     * reads it on every call, and the field is public and not final, so replacing it changes the
     * Lifecycle that observers get from then on.
     */
    public DeeplinkActivityTracker gameLifecycle = new DeeplinkActivityTracker(this);
    private int clickTime;
    private long clickStartTime;
    private String TAG = app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 80);
    public ArrayList<Integer> payList = new ArrayList<>();
    public ArrayList<String> tradeList = new ArrayList<String>();
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    public boolean CDKeyIsSupport(){
        return AdFactory.getInstance().CDKeyIsSupport();
    }

    /**
     * 获取支付成功的商品id，清空必须发送到发送服务器，否则，发送信息就会丢失
     */
    public int[] GetPayList() {
        int[] list = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            list[i] = payList.get(i);
        }
        return list;
    }

    /**
     * 将入参中的值清空,表明已经发送到服务器
     */
    public void ClearPayList(int list) {
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i) == list) {
                payList.remove(i);
                break;
            }
        }
    }

    public void ClearTradeIdList(String id) {
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(id)) {
                tradeList.remove(i);
                break;
            }
        }
    }
    public String[] GetLostTradeIdList() {
        String[] list = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 240) +tradeList.get(i));
            list[i] = tradeList.get(i);
        }
        return list;
    }

    public void OpenWebGLGame(String url){
         AdFactory.getInstance().OpenWebGLGame(url);
    }

    public void ClearTradeInfoList(String tradeId) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(tradeId)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    public String[] GetLostTradeInfoList() {
        String[] list = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            list[i] = tradeInfoList.get(i);
        }
        return list;
    }

    public void PayResultCallUnity(String result, int goodId, String resultType, String tradeId){
        String message = app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 34);
        if(result.equals(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 36))){
            payList.add(goodId);
            tradeList.add(tradeId + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 126) + goodId);
            tradeInfoList.add(tradeId + app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 85) + goodId + app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 91) + resultType);
            Log.e(TAG, app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 197) + tradeId + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 146) + goodId + app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 151) + resultType);
            message = goodId + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 14) + resultType;
        }else if(result.equals(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 122))){
            message = goodId + app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 185) + resultType;
        }else if(result.equals(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 109))){
            message = goodId + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 35) + resultType;
        }
        message += app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 122) + tradeId;
        Log.e(TAG, app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 27) + message);
        UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 81), app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 191), message);
    }

    public void TJCustomEvent(String jsonString){
        AdFactory.getInstance().TJCustomEvent(jsonString);
    }

    public void TJChargeResult(String jsonString){
        AdFactory.getInstance().TJChargeResult(jsonString);
    }

    public void TJEventValue(String profileId, HashMap<String, String> jsonString, int value){
        AdFactory.getInstance().TJEventValue(profileId, jsonString, value);
    }

    public void TJProfileSignIn(String refId, String account){
        AdFactory.getInstance().profileSignIn(refId, account);
    }

    public void TJPayCharge(String payId, int price, int payWay){
        AdFactory.getInstance().reportPayResult(payId, AdFactory.getInstance().getDefaultPayType(), price, payWay);
    }


    /**
     * 购买場景使用,玩家付款,最后选择购买道具调用此函数
     */
    public void TJBuy(String buyId, int price, double virtualAssets){
        AdFactory.getInstance().buy(buyId, price, virtualAssets);
    }

    /**
     * 虚拟货币赠送场景或者奖励,统计由于用户参与度、完成任务或者特殊成就所获得的虚拟货币数量,
     * 第一个代表虚拟货币数量,如果是人民币,请将人民币换算为游戏币,最小单位是分。
     * 第二个参数为增加虚拟货币的原因编号
     */
    public void TJBonus(double virtualAssets, int bonusWay){
        AdFactory.getInstance().bonus(virtualAssets, bonusWay);
    }

    /**
     * 付费并购买的场景使用, 充值结束并以游戏币购买物品调用此函数.
     */
    public void TJPayAndBuy(double payVirtualAssets, String dateTime, int payWay, double itemVirtualAssets, int itemNums){
        AdFactory.getInstance().TJPayAndBuy(payVirtualAssets, dateTime, payWay, itemVirtualAssets, itemNums);
    }

    /**
     * 充值场景使用,充值或充值失败调用此函数
     */
    public void TJPay(double payAssets, double giveAssets, int payWay){
        AdFactory.getInstance().TJPay(payAssets, giveAssets, payWay);
    }

    public static boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return AdFactory.getInstance().checkHasCutout();
    }

    public static String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return AdFactory.getInstance().getScreenSafeRect();
    }

    /**
     * 获取unity的权限结果回调
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int status) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            //将permissions和grantResults放到json对象中
            for (int i = 0; i < permissions.length; i++) {
                String key = app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 13) + permissions[i] + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 12) + grantResults[i] + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 72);
                JSONObject obj = new JSONObject(key);
                jsonArray.put(obj);
            }
            jsonObject.put(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 158), requestCode);
            jsonObject.put(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 11), status);
            jsonObject.put(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 140), jsonArray);
            UnityLogger.logError(TAG, app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 110) + jsonObject.toString());
            UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 197), app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 200), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*信息流监听响应*/
    public void AdResultCall(boolean result, FeedAdView adInfo) {
        String message = String.format(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 249),
                adInfo.getAdId(), result, adInfo.getVideoView(), adInfo.getImageUrls(),
                adInfo.getAdTag(), adInfo.getDescription(), adInfo.getAdSource(), adInfo.getStatus());
        UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 229), app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 242), message);
        UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 16), app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 227), adInfo.toString());
    }

    public void AdClickedCall(String adId) {
        UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 54), app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 30), adId);
    }

    public void applicationExit() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().applicationExit();
            }
        });

    }

    public void accountLevelUnity(String str) {
        LogUtil.logError(TAG, StringDecoder2.busy(new byte[]{}, 160) + str);
        UnityPlayer.UnitySendMessage(StringDecoder2.busy(new byte[]{}, 95)
                , StringDecoder.busy(new byte[]{}, 241), "" + str);
    }

    public void authCertifyCallUnity(String str) {
        LogUtil.logError(TAG, str);
        if (TextUtils.isEmpty(str)) {
            UnityPlayer.UnitySendMessage(StringDecoder.busy(new byte[]{}, 141)
                    , StringDecoder2.busy(new byte[]{}, 11)
                    , StringDecoder.busy(new byte[]{}, 154) + str + StringDecoder.busy(new byte[]{}, 5));
        } else {
            int code = 1;
            int text = 0;
            // false when the payload could not be parsed; the value is then reported as 0
            boolean parsed = false;
            try {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.has(StringDecoder.busy(new byte[]{}, 125))) {
                        code = jsonObject.getInt(StringDecoder.busy(new byte[]{}, 110));
                        if(code == 0){
                            if (jsonObject.has(StringDecoder.busy(new byte[]{}, 71))) {
                                JSONObject result = new JSONObject(PayloadDecoder.decode(jsonObject.getString(StringDecoder.busy(new byte[]{}, 220))));
                                if (result.has(StringDecoder2.busy(new byte[]{}, 149))) {
                                    text = result.getInt(StringDecoder2.busy(new byte[]{}, 250));
                                }
                            }
                        }
                    }
                    parsed = true;
                } catch (JSONException exception) {
                    LogUtil.logError(TAG, StringDecoder.busy(new byte[]{}, 228));
                }
            } catch (Throwable throwable) {
                UnityPlayer.UnitySendMessage(StringDecoder.busy(new byte[]{}, 49)
                        , StringDecoder2.busy(new byte[]{}, 240)
                        , code + StringDecoder.busy(new byte[]{}, 4) + str +
                                StringDecoder2.busy(new byte[]{}, 139) + "0");
                throw throwable;
            }
            if (parsed) {
                UnityPlayer.UnitySendMessage(StringDecoder2.busy(new byte[]{}, 253)
                        , StringDecoder.busy(new byte[]{}, 194)
                        , code + StringDecoder2.busy(new byte[]{}, 60) + str +
                                StringDecoder2.busy(new byte[]{}, 49) + text);
            } else {
                UnityPlayer.UnitySendMessage(StringDecoder.busy(new byte[]{}, 159)
                        , StringDecoder.busy(new byte[]{}, 50)
                        , code + StringDecoder2.busy(new byte[]{}, 8) + str +
                                StringDecoder.busy(new byte[]{}, 14) + "0");
            }
        }

    }

    public String consumePayOrder(String str) {
        return AdFactory.getInstance().consumePayOrder(str);
    }

    public void TJUse(String product_id, int product_amount, double product_num) {
        AdFactory.getInstance().use(product_id, product_amount, product_num);
    }

    public void downloadApp(String downloadResult) {
        AdFactory.getInstance().downloadApp(downloadResult);
    }
    public void TJProfileSignOff() {
        AdFactory.getInstance().profileSignOff();
    }

    public int authState() {
        return AdFactory.getInstance().authState();
    }

    public void cashMoney(int payWay, String orderlistId, String desc, float totalFee, int goodsCount) {
        AdFactory.getInstance().cashMoney(payWay, orderlistId, desc, totalFee, goodsCount);
    }

    public void certification(String name, String IDCard) {
        AdFactory.getInstance().certification(name, IDCard);
    }

    public void checkOrderId(String orderId) {
        AdFactory.getInstance().checkOrderId(orderId);
    }
    public void closeAutoPos(String posId) {
        AdFactory.getInstance().closeAutoPos(posId);
    }
    public void closeMSGAD(String msgAdId) {
        AdFactory.getInstance().closeMSGAD(msgAdId);
    }

    public void closeAccount() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().closeAccount();
            }
        });
    }

    public void closeAd(String adId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().closeAd(adId);
            }
        });
    }

    public void coolSplashCallUnity(String  str,  String  str2) {
        LogUtil.logError(TAG, StringDecoder2.busy(new byte[]{}, 235) + str + StringDecoder.busy(new byte[]{}, 179) + str2);
        UnityPlayer.UnitySendMessage(StringDecoder.busy(new byte[]{}, 58)
                , StringDecoder2.busy(new byte[]{}, 51)
                , str+StringDecoder.busy(new byte[]{}, 85)+str2);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(FeedAdView feedAdView){
        if (feedAdView != null) {
            String pos =feedAdView.getAdKey();
            String slot =feedAdView.getAdSlot();
            int errcode =feedAdView.getAdCode();
            LogUtil.logInfo(StringDecoder2.busy(new byte[]{}, 53),
                    StringDecoder2.busy(new byte[]{}, 101) + feedAdView.getAdStatus()
                            +StringDecoder.busy(new byte[]{}, 153)+pos);
            if (feedAdView.getAdStatus() == 0) {
                AdClickedCall(pos);
            } else if (feedAdView.getAdStatus() == 3) {
                if(!slot.equals(StringDecoder.busy(new byte[]{}, 60))){
                    LogUtil.logInfo(StringDecoder2.busy(new byte[]{}, 10), StringDecoder2.busy(new byte[]{}, 172)+errcode);
                    if(errcode == 0){
                        AdResultCall(true,feedAdView);
                    }else{
                        AdResultCall(false,feedAdView);
                    }
                }
            }
        }
    }

    // Forwards SDK results posted on the event bus to the matching Unity callback, keyed by event type.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event (SceneEvent sceneEvent) {
        // A null event is ignored without any callback. ThreadMode.MAIN makes EventBus deliver
        // events here on the Android main thread, and only while this instance is registered with
        // the bus.
        if (sceneEvent != null) {
            // The args array is read by position with unchecked casts, so whoever posts must pack
            // exactly the types each case expects. Too few elements throws
            // ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException. A null
            // where a primitive is needed fails on unboxing.
            Object[] args = sceneEvent.getArgs();
            switch (sceneEvent.getType()) {
                case 0:
                    loginResultCallUnity((Boolean) args[0]);
                    break;
                // Types 1 and 2 share one handler taking a Boolean and a String. getUserInfo posts
                // type 1, so a successful lookup posts (1, true, info) and lands here as
                // getUserInfoResultCallUnity(true, info).
                case 1:
                case 2:
                    getUserInfoResultCallUnity((Boolean) args[0], (String) args[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((Boolean) args[0]);
                    break;
                case 4:
                    // Argument order differs between cases, for example String then Integer here
                    // but Integer, Integer, String in case 5, so a poster must follow the order of
                    // its own case.
                    requestGameParamCallUnity((String) args[0], (Integer) args[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((Integer) args[0], (Integer) args[1], (String) args[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) args[0], (String) args[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                case 8:
                    requestInviteInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                // Types 9 and 18 carry no arguments, so their args array is never read and may be
                // empty.
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 11:
                    // Case 11 is the only one taking four arguments: a String, an Integer, then
                    // two Strings in that order.
                    PayResultCallUnity((String) args[0], (Integer) args[1], (String) args[2], (String) args[3]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                case 13:
                    requestQuestionCallUnity((String) args[0], (String) args[1]);
                    break;
                case 14:
                    requestCDKeyCallUnity((String) args[0], (String) args[1], (String) args[2]);
                    break;
                case 15:
                    requestPvpInfoCallUnity((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) args[0], (String) args[1]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) args[0]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                case 20:
                    onAdStart((Boolean) args[0], (String) args[1]);
                    break;
                case 21:
                    msgAdResultCall((String) args[0]);
                    break;
                case 22:
                    openWxCustomerResultCallUnity((String) args[0], (String) args[1]);
                    break;
                case 23:
                    reportUserDataCallUnity((String) args[0], (Integer) args[1], (String) args[2]);
                    break;
                case 24:
                    authCertifyCallUnity((String) args[0]);
                    break;
                case 25:
                    coolSplashCallUnity((String) args[0], (String) args[1]);
                    break;
                case 26:
                    unshippedCallUnity((String) args[0], (String) args[1]);
                    break;
                case 27:
                    questionnaireUnity((Boolean) args[0]);
                    break;
                case 28:
                    accountLevelUnity((String) args[0]);
                    break;
                // Any type without a case, including 10, 19 and values outside 0 to 28, is dropped
                // with no callback and no error.
                default:
                    break;
            }
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        // Delegates to the field on every call rather than caching, so it always reflects the
        // current gameLifecycle. LifecycleOwner callers expect a non-null Lifecycle here.
        return gameLifecycle.getLifecycle();
    }

    public String getChannel () {
        return AdFactory.getInstance().getChannel();
    }

    public String getAppid () {
        return AdFactory.getInstance().getAppid();
    }

    public String getAppName () {
        return AdFactory.getInstance().getAppName();
    }

    public String getAppKey () {
        return AdFactory.getInstance().getAppKey();
    }

    public String getPrjid () {
        return AdFactory.getInstance().getPrjid();
    }

    public String getPkgName () {
        return AdFactory.getInstance().getPkgName();
    }

    public String getDnid () {
        return AdFactory.getInstance().getDnid();
    }

    public String getLsn () {
        return AdFactory.getInstance().getLsn();
    }

    public int getButtonType (int buttonType) {
        return AdFactory.getInstance().getButtonType(buttonType);
    }

    public String getSignature () {
        return AdFactory.getInstance().getSignature();
    }

    public String getUpdateInfo () {
        return AdFactory.getInstance().getUpdateInfo();
    }

    public void getUserInfo (int needExtInfo) {
        // The facade answers through a callback instead of a return value. The result is re-posted
        // as SceneEvent type 1, so the event handler delivers it on the main thread whichever
        // thread ran the callback.
        AdFactory.getInstance().getUserInfo(needExtInfo, new AdFactory.UserInfoCallback() {
            @Override
            public void onUserInfo(boolean result, String info) {
                EventBus.getDefault().post(new SceneEvent(1, result, info));
            }
        });
    }

    public int getHideAdFlag () {
        return AdFactory.getInstance().getHideAdFlag();
    }

    public String getDefaultFeeInfo () {
        return AdFactory.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem (int feeId) {
        return AdFactory.getInstance().getDefaultFeeItem(feeId);
    }

    public String getFeeInfoByType (int payType) {
        return AdFactory.getInstance().getFeeInfoByType(payType);
    }

    public String getFeeItemByTypeAndId (int payType, int feeId) {
        return AdFactory.getInstance().getFeeItemByTypeAndId(payType, feeId);
    }

    public int getDefaultPayType () {
        return AdFactory.getInstance().getDefaultPayType();
    }

    public int getQuestionResState () {
        return AdFactory.getInstance().getQuestionResState();
    }

    /**
     * Void forwards like this one hand nothing back to the caller. Whatever the facade produces
     * does not come back through this method.
     */
    public void getQuestionWinConfig () {
        AdFactory.getInstance().getQuestionWinConfig();
    }

    /**
     * The file name is forwarded unchanged, so any handling of paths or missing files belongs to
     * the facade.
     */
    public String getAssetsFileData (String filename) {
        return AdFactory.getInstance().getAssetsFileData(filename);
    }

    public String getConfigValue (String key) {
        return AdFactory.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue (String key) {
        return AdFactory.getInstance().getConfigVigameValue(key);
    }

    public String getNativeData (String key) {
        return AdFactory.getInstance().getNativeData(key);
    }

    public String getLaunchOption () {
        return AdFactory.getInstance().getLaunchOption();
    }

    public String getRedPacketSwitch () {
        return AdFactory.getInstance().getRedPacketSwitch();
    }

    public boolean getAuditSwitch () {
        return AdFactory.getInstance().getAuditSwitch();
    }

    public boolean getConsumeOrderSwitch () {
        return AdFactory.getInstance().getConsumeOrderSwitch();
    }

    /**
     * Product and order queries come in a plain form and a V3 form that call separately named
     * facade methods. The bridge never chooses between them, so the caller decides which variant
     * to use.
     */
    public void getProdouctData () {
        AdFactory.getInstance().getProdouctData();
    }

    public void getLostOrderData () {
        AdFactory.getInstance().getLostOrderData();
    }

    public void getOrderData (String orderId) {
        AdFactory.getInstance().getOrderData(orderId);
    }

    public void getProdouctDataV3 () {
        AdFactory.getInstance().getProdouctDataV3();
    }

    public void getLostOrderDataV3 () {
        AdFactory.getInstance().getLostOrderDataV3();
    }

    public void getOrderDataV3 (String orderId) {
        AdFactory.getInstance().getOrderDataV3(orderId);
    }

    public void getReportUserData () {
        AdFactory.getInstance().getReportUserData();
    }

    public int getGiftCtrlFlagUse (int giftCtrlFlag) {
        return AdFactory.getInstance().getGiftCtrlFlagUse(giftCtrlFlag);
    }

    public void getLoginNoticeConfig () {
        AdFactory.getInstance().getLoginNoticeConfig();
    }

    public void getGameNoticeConfig () {
        AdFactory.getInstance().getGameNoticeConfig();
    }

    public int getMusicVolume () {
        return AdFactory.getInstance().getMusicVolume();
    }

    public void getCashConfig () {
        AdFactory.getInstance().getCashConfig();
    }

    public void getSurveyVerForNet () {
        AdFactory.getInstance().getSurveyVerForNet();
    }

    public int getSurveyResState () {
        return AdFactory.getInstance().getSurveyResState();
    }

    public void getSurveyWinConfig () {
        AdFactory.getInstance().getSurveyWinConfig();
    }

    public boolean getKeyEnable () {
        return AdFactory.getInstance().getKeyEnable();
    }

    public String getImsi () {
        return AdFactory.getInstance().getImsi();
    }

    public String getImei () {
        return AdFactory.getInstance().getImei();
    }

    public String getBuyUserId () {
        return AdFactory.getInstance().getBuyUserId();
    }

    public String getBuyChannel () {
        return AdFactory.getInstance().getBuyChannel();
    }

    public String getHostUrl (String wxAppId, String userId) {
        return AdFactory.getInstance().getHostUrl(wxAppId, userId);
    }

    public String getTasksActvitys () {
        return AdFactory.getInstance().getTasksActvitys();
    }

    public void getInviteInfo () {
        AdFactory.getInstance().getInviteInfo();
    }

    /**
     * Page numbers are forwarded unchecked, so any range rules belong to the facade.
     */
    public void getInviteDrawList (int pageCur, int pageMax) {
        AdFactory.getInstance().getInviteDrawList(pageCur, pageMax);
    }

    public void getInviteDevoteList (int pageCur, int pageMax) {
        AdFactory.getInstance().getInviteDevoteList(pageCur, pageMax);
    }

    public int getMarketType () {
        return AdFactory.getInstance().getMarketType();
    }

    public void exposure (String event, String params) {
        AdFactory.getInstance().exposure(event, params);
    }

    public String getAdPositionParam (String statid, String key) {
        return AdFactory.getInstance().getAdPositionParam(statid, key);
    }

    public int getBannerHeight (String statid) {
        return AdFactory.getInstance().getBannerHeight(statid);
    }

    public int getIsHarmonyOs () {
        return AdFactory.getInstance().getIsHarmonyOs();
    }

    public String getUnshippedOrderList () {
        return AdFactory.getInstance().getUnshippedOrderList();
    }

    /**
     * Paired with getUnshippedOrderList. That method returns the list directly as a String, while
     * this one returns nothing and only triggers the facade's InThread variant.
     */
    public void getUnshippedOrderListInThread () {
        AdFactory.getInstance().getUnshippedOrderListInThread();
    }

    public void getMailConfig (String range) {
        AdFactory.getInstance().getMailConfig(range);
    }

    public String getIp () {
        return AdFactory.getInstance().getIp();
    }

    public String getCity () {
        return AdFactory.getInstance().getCity();
    }

    public String getAutoNodeInfo () {
        return AdFactory.getInstance().getAutoNodeInfo();
    }

    public void getBlackConfig (String type) {
        AdFactory.getInstance().getBlackConfig(type);
    }

    public String getAndroidId () {
        return AdFactory.getInstance().getAndroidId();
    }

    public String getCustomSwitch (String switchType) {
        return AdFactory.getInstance().getCustomSwitch(switchType);
    }

    public void getChatList () {
        AdFactory.getInstance().getChatList();
    }

    public String getOpenGLVersion () {
        return AdFactory.getInstance().getOpenGLVersion();
    }

    public int getNetState () {
        return AdFactory.getInstance().getNetState();
    }

    public int getCurBatteryLev () {
        return AdFactory.getInstance().getCurBatteryLev();
    }

    public int getChargeStatus () {
        return AdFactory.getInstance().getChargeStatus();
    }

    /**
     * Unlike the invite lists, the page size here is a String, matching the facade signature it
     * forwards to.
     */
    public void getHbGroupMsg (int pageCur, String pageSize) {
        AdFactory.getInstance().getHbGroupMsg(pageCur, pageSize);
    }

    public void getDhmInfo (String string) {
        AdFactory.getInstance().getDhmInfo(string);
    }

    public void getAccountLevel() {
        AdFactory.getInstance().getAccountLevel();
    }

    public void getIntegralData () {
        AdFactory.getInstance().getIntegralData();
    }

    public void gameHolidays () {
        AdFactory.getInstance().gameHolidays();
    }

    /**
     * Login and query both call the facade's gameSystemLogin with the same argument order and
     * differ only in the leading code: 1001 here and 1002 in gameSystemQuery.
     */
    public void gameSystemLogin (String gamename, String userid, String nickname, String token, int isnew, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location, String otherHash) {
        AdFactory.getInstance().gameSystemLogin(1001, token, gamename, userid, nickname, isnew, sex, stat, hall, customHash, LLLDid, location, otherHash);
    }

    public void gameSystemRegister (String gamename, String userid, String nickname, int isnew, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location, String otherHash) {
        // Registration reuses the login entry point with the same code 1001 but has no token
        // parameter. It supplies an empty string as the first string argument and passes its own
        // parameters after it in declared order.
        AdFactory.getInstance().gameSystemLogin(1001, "", gamename, userid, nickname, isnew, sex, stat, hall, customHash, LLLDid, location, otherHash);
    }

    public void gameSystemBind (String uid, String diy_str, String token, String userid, String nickname, int sex) {
        AdFactory.getInstance().gameSystemBind(uid, diy_str, token, userid, nickname, sex);
    }

    public void gameSystemQuery (String gamename, String userid, String nickname, String token, int isnew, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location, String otherHash) {
        AdFactory.getInstance().gameSystemLogin(1002, token, gamename, userid, nickname, isnew, sex, stat, hall, customHash, LLLDid, location, otherHash);
    }

    public void finishLevel (String level, String result) {
        // Unlike the other forwards, level reports are wrapped in a Runnable and handed to
        // MainThreadRunner.runOnMainThread instead of being called directly, so the facade call
        // may run after this method returns. level and result are captured as effectively final
        // parameters.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().finishLevel(level, result);
            }
        });
    }

    public void failLevel (String level, String reason) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().failLevel(level, reason);
            }
        });
    }

    public void gameSystemReport (String gamename, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location) {
        // Reporting uses its own leading code, 2001, and passes no userid, nickname or token,
        // unlike the login forwards.
        AdFactory.getInstance().gameSystemReport(2001, gamename, sex, stat, hall, customHash, LLLDid, location);
    }


    public void getUserInfoResultCallUnity(boolean status, String info) {
        if (status) {
            info += StringDecoder.adObject(new byte[]{}, 81);
        } else {
            info += StringDecoder.adObject(new byte[]{}, 82);
        }
        UnityLogger.logError(StringDecoder.adObject(new byte[]{}, 65), StringDecoder.adObject(new byte[]{}, 191) + info);
        UnityPlayer.UnitySendMessage(ConfigStringDecoder.timer(new byte[]{}, 132), ConfigStringDecoder.timer(new byte[]{}, 192), info);
    }

    public void getUserSysInfo(String param) {
        AdFactory.getInstance().getUserSysInfo(param);
    }

    public String getUuid() {
        return AdFactory.getInstance().getUuid();
    }

    public void getVerForNet() {
        AdFactory.getInstance().getVerForNet();
    }

    public String getVerName() {
        return AdFactory.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return AdFactory.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int type) {
        AdFactory.getInstance().getWeChatInfo(type);
    }

    public String getWifiSSID() {
        return AdFactory.getInstance().getWifiSSID();
    }

    public String getXyxConfigString() {
        return AdFactory.getInstance().getXyxConfigString();
    }

    public boolean grantedPermission(String permission) {
        return AdFactory.getInstance().grantedPermission(permission);
    }

    public void hideUpdateWin() {
        AdFactory.getInstance().hideUpdateWin();
    }

    public boolean identityCardVerification(String name) {
        return AdFactory.getInstance().identityCardVerification(name);
    }

    public void init() {
        app.pay.result.ConfigHolder.ListenerHolder.getSingleton().bind(this);
        this.gameManager = AdFactory.getInstance();
        this.gameManager.initContext(this);
        this.getLifecycle().addObserver(this.gameManager);
    }

    public void initGameConfig(int count) {
        AdFactory.getInstance().initGameConfig(count);
    }

    public void inviteADReport(int adType) {
        AdFactory.getInstance().inviteADReport(adType);
    }

    public void inviteBindWX(String appID, String appSecret, String name, String phoneNumber) {
        AdFactory.getInstance().inviteBindWX(appID, appSecret, name, phoneNumber);
    }

    public void inviteGetRankInfo() {
        AdFactory.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        AdFactory.getInstance().inviteLogin();
    }

    public void invitePassReport(int levelID) {
        AdFactory.getInstance().invitePassReport(levelID);
    }

    public void inviteShare() {
        AdFactory.getInstance().inviteShare();
    }

    public void inviteVisit() {
        AdFactory.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int waterID, float count) {
        AdFactory.getInstance().inviteWithDraw(waterID, count);
    }

    public boolean isAdBeOpenInLevel(String ad_id, int level) {
        return AdFactory.getInstance().isAdBeOpenInLevel(ad_id, level);
    }

    public boolean isAdReady(String ad_id) {
        return AdFactory.getInstance().isAdReady(ad_id);
    }

    public boolean isAdTypeExist(String ad_id) {
        return AdFactory.getInstance().isAdTypeExist(ad_id);
    }

    public boolean isBillingPointExist(String point) {
        return AdFactory.getInstance().isBillingPointExist(point);
    }

    public boolean isExistModule(String moduleID) {
        return this.gameManager.isExistModule(moduleID);
    }

    public boolean isMoreGameBtn() {
        return AdFactory.getInstance().isMoreGameBtn();
    }

    public boolean isPayReady() {
        return AdFactory.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return AdFactory.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int typeID) {
        return AdFactory.getInstance().isSupportSocialAgent(typeID);
    }

    public void kafkaReport(int scene, String params) {
        AdFactory.getInstance().kafkaReport(scene, params);
    }

    public void login(int social) {

        AdFactory.getInstance().login(social, new AdFactory.UserInfoCallback() {
            @Override
            public void onUserInfo(boolean status, String userInfo) {
                EventBus.getDefault().post(new SceneEvent(0, status));
            }
        });
    }

    public void loginAndGetUserInfo(int social) {
        AdFactory.getInstance().loginAndGetUserInfo(social, new AdFactory.UserInfoCallback() {
            @Override
            public void onUserInfo(boolean status, String userInfo) {
                EventBus.getDefault().post(new SceneEvent(2, status, userInfo));
            }
        });
    }

    public void loginResultCallUnity(boolean status) {
        String message = status
                ? ConfigStringDecoder.timer(new byte[]{}, 221)
                : ConfigStringDecoder.timer(new byte[]{}, 140);
        UnityPlayer.UnitySendMessage(ConfigStringDecoder.timer(new byte[]{}, 113), StringDecoder.adObject(new byte[]{}, 233), message);
    }

    /**
     * 把广告结果转发给 Unity
     */
    public void msgAdResultCall(String params) {
        Log.e(ConfigStringDecoder.timer(new byte[]{}, 169), StringDecoder.adObject(new byte[]{}, 104) + params);
        UnityPlayer.UnitySendMessage(StringDecoder.adObject(new byte[]{}, 195),
                StringDecoder.adObject(new byte[]{}, 183), params);
    }

    public String nativeGetConfigString() {
        return AdFactory.getInstance().nativeGetConfigString();
    }

    public void netCashAwardCoins(int coin) {
        AdFactory.getInstance().netCashAwardCoins(coin);

    }

    public void netCashBindAL(String code) {
        AdFactory.getInstance().netCashBindAL(code);
    }

    public void netCashBindWX(String _appId, String _appSecret, String name, String phone) {
        AdFactory.getInstance().netCashBindWX(_appId, _appSecret, name, phone);
    }

    public void netCashCustomWithDraw(String wxOpenId, float price) {
        AdFactory.getInstance().netCashCustomWithDraw(wxOpenId, price);
    }

    public void netCashEnterWallet() {
        AdFactory.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        AdFactory.getInstance().netCashGetCoins();

    }

    public void netCashGetNewWithDraw(String wxOpenId, String prepayId, float level) {
        AdFactory.getInstance().netCashGetNewWithDraw(wxOpenId, prepayId, level);
    }

    public void netCashGetPiggly() {
        AdFactory.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        AdFactory.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String wxOpenId) {
        AdFactory.getInstance().netCashGetRecordRequire(wxOpenId);
    }

    public void netCashGetRequireWithDraw(String wxOpenId, String prepayId, int level) {
        AdFactory.getInstance().netCashGetRequireWithDraw(wxOpenId, prepayId, level);
    }

    public void netCashGetUserInfo(String wxOpenId, String nickName) {
        AdFactory.getInstance().netCashGetUserInfo(wxOpenId, nickName);
    }

    public void netCashGetWithDrawConfig() {
        AdFactory.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashLimitWithdraw(int currency, float withdrawalAmount) {
        AdFactory.getInstance().netCashLimitWithdraw(ConfigStringDecoder.timer(new byte[]{}, 126), currency, withdrawalAmount);
    }

    public void netCashLogin() {
        AdFactory.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int coin, String type, int param) {
        AdFactory.getInstance().netCashQuickAward(coin, type, param);
    }

    public void netCashWXLogin(String _appId, String _appSecret, String name, String phone) {
        AdFactory.getInstance().netCashWXLogin(_appId, _appSecret, name, phone);
    }

    public void netCashWithDrawCoins(String type, int itemId, float withdrawalAmount) {
        AdFactory.getInstance().netCashWithDrawCoins(type, itemId, withdrawalAmount);
    }

    public void netCashWithdraw(int currency, float withdrawalAmount) {
        AdFactory.getInstance().netCashWithdraw(ConfigStringDecoder.timer(new byte[]{}, 177), currency, withdrawalAmount);
    }

    public void notifyNotification(final int index, final String content, final long intervalTime,
                                   final int repeatDay, final HashMap<String, String> extraMap) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().notifyNotification(index, content, intervalTime, repeatDay, extraMap);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.gameLifecycle.forwardActivityResult(this, requestCode, resultCode, data);
    }

    public void onAdStart(boolean status, String params) {
        String message = Boolean.toString(status) + ConfigStringDecoder.timer(new byte[]{}, 146) + params;
        Log.e(ConfigStringDecoder.timer(new byte[]{}, 165), ConfigStringDecoder.timer(new byte[]{}, 222) + message);
        UnityPlayer.UnitySendMessage(StringDecoder.adObject(new byte[]{}, 210), StringDecoder.adObject(new byte[]{}, 108), message);

    }

    @Override
    public void onBackPressed() {
        gameLifecycle.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConfigListener configListener = app.pay.sdk.host.listener.ListenerSlot.configListener;
        if (configListener != null) {
            configListener.onConfigChanged();
        }
        ResumeListener resumeListener = app.pay.sdk.host.listener.ListenerSlot.resumeListener;
        if (resumeListener != null) {
            resumeListener.onResume();
        }
    }


    // =====================================================================
    // Activity lifecycle
    // =====================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            setRequestedOrientation(AppConfig.getInstance()
                    .getScreenOrientation());
        } catch (Exception e) {
        }

        clickStartTime = 0;
        clickTime = 0;
        super.onCreate(savedInstanceState);
        // Register for EventBus events
        EventBus.getDefault().register(UnityBridgeActivity.this);

        // Initialize
        init();

        // Lifecycle onCreate
        gameLifecycle.onCreate(savedInstanceState, UnityBridgeActivity.this);

        try {
            if (AppConfig.getInstance()
                    .isHideUpdateWin()) {
                hideUpdateWin();
            }

            boolean forceUpdate = AppConfig.getInstance()
                    .isForceUpdate();
            if (forceUpdate) {
                AdFactory.getInstance()
                        .setForceUpdate(
                        forceUpdate);
            }
        } catch (Exception e) {
        }
        AdFactory.getInstance().setExitCallBack(new AdFactory.ExitCallBack() {
            @Override
            public void onExit() {
                // Exit game
                UnityLogger.logDebug(TAG,
                        StringDecoder.busy(new byte[]{}, 179));
                UnityBridgeActivity.this.mUnityPlayer.destroy();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(UnityBridgeActivity.this);

        // Lifecycle onDestroy
        gameLifecycle.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(UnityBridgeActivity.this, intent);
    }

    public void onPageEnd(final String pageName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().onPageEnd(pageName);
            }
        });
    }

    public void onPageStart(final String pageName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().onPageStart(pageName);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        gameManager.setKeyEnable(false, 0L);

        // Lifecycle pause
        gameLifecycle.pause(UnityBridgeActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            this.requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            if (!hasPermissionDismiss) {
                this.requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);

            } else {

                //如果用户没有授权，那么应该说明意图
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    this.requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);

                } else {
                    this.requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);//回调方法
    }

    @Override
    public void onResume() {
        super.onResume();
        gameManager.setKeyEnable(gameManager.isKey(), 600L);
        // Lifecycle resume
        gameLifecycle.resume(UnityBridgeActivity.this);

        onWindowFocusChanged(true);
        test();

    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        gameLifecycle.maybeShowAd(hasFocus);
        UnityLogger.logDebug(TAG,
                ConfigStringDecoder.busy(new byte[]{}, 105));
    }


    public void openActivityNotice() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openActivityPage();
            }
        });
    }

    public void openActivityWeb(final String str, final String str2) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openActivityWeb(str, str2);
            }
        });
    }

    public void openAd(final String str) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openAd(str);
            }
        });
    }

    public void openAppraise() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openAppraise();
            }
        });
    }


    public void openAuth() {
        AdFactory.getInstance()
                .openAuth();
    }

    public void openAutoPos(String str) {
        AdFactory.getInstance()
                .openAutoPos(str);
    }

    public void openClientCenter(String str, String str2, boolean flag) {
        AdFactory.getInstance()
                .openClientCenter(str, str2, flag);
    }

    public void openDB() {
        AdFactory.getInstance()
                .openDB();
    }

    public int openDeepLink(String str) {
        return AdFactory.getInstance()
                .openDeepLink(str);
    }

    public void openDialogWeb(final String str, final String str2) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openDialogWeb(str, str2);
            }
        });
    }

    public void openExitGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openExitGame();
            }
        });
    }

    public void openFeedback() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openFeedback();
            }
        });
    }

    public void openInnerUrl(final String str) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openInnerUrl(str);
            }
        });
    }

    public void openIntegralActivity() {
        AdFactory.getInstance()
                .openIntegralActivity();
    }

    public void openMarket(final String str) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openMarket(str);
            }
        });
    }

    public void openMarketPlus(final String str, final String str2) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openMarketPlus(str, str2);
            }
        });
    }

    public void openMiniProgram(final String str, final String str2) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openMiniProgram(str, str2);
            }
        });
    }

    public void openMoreGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openMoreGame();
            }
        });
    }

    public void openNewIntegralActivity(final String str) {
        AdFactory.getInstance()
                .openNewIntegralActivity(str);
    }

    public void openNewIntegralActivityV3(final String str) {
        AdFactory.getInstance()
                .openNewIntegralActivityV3(str);
    }


    //开启通知权限设置页面
    public boolean openNotificationSettings() {
        return AdFactory.getInstance()
                .openNotificationSettings();
    }

    public void openPrivacyPolicy() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openPrivacyPolicy();
            }
        });
    }


    // 打开QuestionH5问卷
    public void openQuestionH5(final String urlStr) {
        AdFactory.getInstance()
                .openQuestionH5(urlStr);
    }

    public void openQuestionnaire(final String str) {
        AdFactory.getInstance()
                .openQuestionnaire(str);
    }

    public void openRank() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openRank();
            }
        });
    }

    // 打开问卷H5
    public void openSurveyH5(final String urlStr) {
        AdFactory.getInstance()
                .openSurveyH5(urlStr);
    }

    public void openUrl(final String str) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openUrl(str);
            }
        });
    }

    public void openUserAgreement() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance()
                        .openUserAgreementNoCompany();
            }
        });
    }

    public void openWxCustomer(final String str, final String str2) {
        AdFactory.getInstance()
                .openWxCustomer(str, str2, new AdFactory.UserInfoCallback() {
                    @Override
                    public void onUserInfo(boolean state, String str) {
                        String secondArg = "";
                        String firstArg = "";
                        JSONObject object = null;
                        try {
                            object = new JSONObject(str);
                            firstArg = object.getString(StringDecoder.busy(new byte[]{}, 137));
                            secondArg = object.getString(StringDecoder.busy(new byte[]{}, 196));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        EventBus
                                .getDefault()
                                .post(new SceneEvent(22, firstArg, secondArg));
                    }
                });
    }



    /**
     * @param msgType  回调消息类型
     * @param code     code 字段
     */
    public void openWxCustomerResultCallUnity(final String msgType, final String code) {

        StringBuilder sb = new StringBuilder();
        sb.append(msgType);
        sb.append(StringDecoder2.decode(new byte[]{}, 176));
        sb.append(code);

        LogUtil.log(StringDecoder2.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 211) + sb.toString());
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 77), StringDecoder2.decode(new byte[]{}, 159), sb.toString());
    }

    public void openYsAd(String adId, int type, int num, int clickStatus, int loadTimes) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // num is not passed on
                AdFactory.getInstance().openYsAd(adId, type, clickStatus, loadTimes);
            }
        });

    }

    /**
     * 打开支付宝链接
     */
    public int openZfbDp() {

        String str = getAssetsFileData(StringDecoder.decode(new byte[]{}, 5));
        return AdFactory.getInstance().openDeepLink(str);
    }

    public void orderPay(final int payNum) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(payNum);
            }
        });
    }

    public void orderPayWithType(final int payNum, final int payMoneyNum, final int type, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPayWithType(payNum, payMoneyNum, type, orderId);
            }
        });
    }

    /**
     * 拉取应用安装记录
     */
    public void pullLaunchAppList(String nodeId) {
        AdFactory.getInstance().pullLaunchAppList(nodeId);
    }

    public void pvpAdReport(int type) {
        AdFactory.getInstance().pvpAdReport(type);
    }

    public void pvpBindWX(String wxCode, String wxAccessToken, String extData) {
        AdFactory.getInstance().pvpBindWX(wxCode, wxAccessToken, extData);
    }

    public void pvpGameStart(String jsonData) {
        AdFactory.getInstance().pvpGameStart(jsonData);
    }

    public void pvpLogin(String wxCode, String wxAccessToken, String extData) {
        AdFactory.getInstance().pvpLogin(wxCode, wxAccessToken, extData);
    }

    public void pvpReceiveAward(String jsonData) {
        AdFactory.getInstance().pvpReceiveAward(jsonData);
    }

    public void pvpTicketReport(int ticketId, int ticketCount) {
        AdFactory.getInstance().pvpTicketReport(ticketId, ticketCount);
    }

    public void pvpWithDraw(String jsonData) {
        AdFactory.getInstance().pvpWithDraw(jsonData);
    }

    public void pvpWithDrawList(int offset, int limit) {
        AdFactory.getInstance().pvpWithDrawList(offset, limit);
    }

    /**
     * 发送用户调查信息回调
     */
    public void questionnaireUnity(boolean isSuccess) {
        LogUtil.logError(TAG, StringDecoder.decode(new byte[]{}, 177) + isSuccess);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 21), isSuccess + "");
    }

    public boolean redeemEnable() {
        return AdFactory.getInstance().redeemEnable();
    }

    /**
     * 查询补单订单
     */
    public void replenishmentPayOrder() {
        AdFactory.getInstance().replenishmentPayOrder();
    }

    public void reportAbTestAction(String msg) {
        AdFactory.getInstance().reportAbTestAction(msg);
    }

    public void reportBalance(int clickStatus, int cashNum) {
        AdFactory.getInstance().reportBalance(clickStatus, cashNum);
    }

    public void reportIntegral(String msg) {
        AdFactory.getInstance().reportIntegral(msg);
    }

    public void reportUserData(String msg) {
        AdFactory.getInstance().reportUserData(msg);
    }

    public void reportUserDataCallUnity(String gameId, int code, String message) {
        LogUtil.logError(TAG, message);
        String status = code == 0 ? StringDecoder.decode(new byte[]{}, 146) : StringDecoder2.decode(new byte[]{}, 230);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 157), gameId + "#" + status + "#" + message);
    }

    public void reportUserGameInfo(final String newAliId, final String identity, final int level, final String name, final String regTime, final String gameName, final int buildNum, final int totalPay, final String channelId) {
        AdFactory.getInstance().reportUserGameInfo(newAliId, identity, level, name, regTime, gameName, buildNum, totalPay, channelId);
    }

    /**
     * 请求Apk更新回调
     *
     * @param callInfo
     */
    public void requestApkUpdateCallUnity(String callInfo) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 12), callInfo);
    }

    /**
     * 请求CDKEY回调
     *
     * @param gameId
     */
    public void requestCDKeyCallUnity(String gameId, String code, String CDKey) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 238), gameId + StringDecoder2.decode(new byte[]{}, 203) + code + StringDecoder2.decode(new byte[]{}, 249) + CDKey);
    }

    /**
     * 请求提现信息回调
     *
     * @param type 提现类型
     */
    public void requestCashInfoCallUnity(int type, int cashNum, String callInfo) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 110), callInfo + StringDecoder.decode(new byte[]{}, 152) + type + StringDecoder2.decode(new byte[]{}, 58) + cashNum);
    }

    /**
     * 请求游戏参数回调
     *
     * @param gameId 游戏id
     * @param code   状态码
     */
    public void requestGameParamCallUnity(String gameId, int code) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 154), code + "");
    }

    /**
     * 请求获取游戏节点回调
     */
    public void requestGetNodeInfoCallUnity() {
        LogUtil.trace(StringDecoder.decode(new byte[]{}, 107), StringDecoder2.decode(new byte[]{}, 76));
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 40), StringDecoder2.decode(new byte[]{}, 116), "");
    }

    public void requestGetSceneNameCallUnity() {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 44), StringDecoder2.decode(new byte[]{}, 100), "");
    }

    /**
     * 请求获取群组介绍信息回调
     *
     * @param statusCode 返回状态码
     */
    public void requestHbGroupInfoCallUnity(int statusCode, String groupId, String qrCodeImage) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 225), statusCode + StringDecoder2.decode(new byte[]{}, 235) + groupId + StringDecoder.decode(new byte[]{}, 173) + qrCodeImage);
    }

    /**
     * 请求获取积分信息回调
     *
     * @param info   返回信息
     * @param status 返回状态
     */
    public void requestIntegralDataCallUnity(String info, String status) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 100), info + StringDecoder2.decode(new byte[]{}, 53) + status);
    }

    /**
     * 请求分享游戏回调
     *
     * @param code     返回状态码
     */
    public void requestInviteInfoCallUnity(int code, String shareNum, String shareUrl) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 51), StringDecoder2.decode(new byte[]{}, 24), code + StringDecoder.decode(new byte[]{}, 36) + shareNum + StringDecoder.decode(new byte[]{}, 38) + shareUrl);
    }

    /**
     * 请求网络提现信息
     *
     * @param status
     * @param shareNum
     * @param shareUrl
     */
    public void requestNetCashInfoCallUnity(int status, String shareNum, String shareUrl) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 55), status + StringDecoder.decode(new byte[]{}, 3) + shareNum + StringDecoder2.decode(new byte[]{}, 112) + shareUrl);
    }

    /**
     * 申请所需权限
     *
     * @param nodeId
     */
    public void requestPermissions(String nodeId) {
        AdFactory.getInstance().requestPermissions(nodeId);
    }


    /**
     * 请求推送信息回调Unity
     */
    public void requestPushInfoCallUnity(boolean PushInfoState) {
        String SendState;
        if (PushInfoState) {
            SendState = ConfigStringDecoder.decode(new byte[]{}, 138);
        } else {
            SendState = StringDecoder.decode(new byte[]{}, 145);
        }
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 3), ConfigStringDecoder.decode(new byte[]{}, 9), SendState);
    }

    /**
     * 将pvp信息回调Unity
     */
    public void requestPvpInfoCallUnity(int time, String type, String DeviceID) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 164), time + StringDecoder.decode(new byte[]{}, 179) + type + StringDecoder.decode(new byte[]{}, 232) + DeviceID);
    }

    /**
     * 请求发送问卷调查消息
     */
    public void requestQuestionCallUnity(String result, String msg) {
        UnityPlayer.UnitySendMessage(ConfigStringDecoder.decode(new byte[]{}, 84), ConfigStringDecoder.decode(new byte[]{}, 0), result + StringDecoder.decode(new byte[]{}, 137) + msg);
    }

    /**
     * 请求发送问卷调查消息
     */
    public void requestSurveyCallUnity(String result, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 232), ConfigStringDecoder.decode(new byte[]{}, 129), result + StringDecoder.decode(new byte[]{}, 242) + msg);
    }


    /**
     * 请求远端配置
     */
    public void requestXyxConfig(String groupId) {
        AdFactory.getInstance().requestXyxConfig(groupId);
    }

    /**
     * 设置阿里云配置数据
     */
    public void setALiYunUpData(String value) {
        AdFactory.getInstance().setALiYunUpData(value);
    }

    /**
     * 设置账户id
     */
    public void setAccountId(String id) {
        AdFactory.getInstance().setAccountId(id);
    }

    /**
     * 设置认证强制关闭
     */
    public void setAuthForceClose(boolean isAuthHandClose) {
        AdFactory.getInstance().setAuthForceClose(isAuthHandClose);
    }

    /**
     * 设置通用参数
     * **/
    public void setCommonParameter(String parameter) {
        AdFactory.getInstance().setCommonParameter(parameter);
    }

    /**
     * 订单入库状态开关
     */
    public void setConsumeOrderSwitch(boolean isOpen) {
        AdFactory.getInstance().setConsumeOrderSwitch(isOpen);
    }


    /**
     * 设置调试模式
     */
    public void setDebug(boolean isDebug) {
        AdFactory.getInstance().setDebug(isDebug);
    }

    /**
     * 设置域名类型
     */
    public void setDomainType(int type) {
        AdFactory.getInstance().setDomainType(type);
    }

    /**
     * 设置游戏名称
     * **/
    public void setGameName(String name) {
        AdFactory.getInstance().setGameName(name);
    }

    /**
     * 设置游戏系统地址
     */
    public void setGameSystemUrl(String url) {
        AdFactory.getInstance().setGameSystemUrl(url, StringDecoder.decode(new byte[]{}, 184));

    }

    /**
     * 设置隐藏AD控制字段
     */
    public void setHideAdFlag(int AdFlag) {
        AdFactory.getInstance().setHideAdFlag(AdFlag);
    }

    /**
     * 按键使能/去使能，不延时
     */
    public void setKeyEnable(boolean isEnable) {
        AdFactory.getInstance().setKeyEnable(isEnable, 0L);
    }

    /**
     * 设置是否打印log
     */
    public void setLogFlag(boolean isDebugLog) {
        AdFactory.getInstance().setLogFlag(isDebugLog);
    }

    /**
     * 设置节点信息
     * **/
    public void setNodeInfo(String isClose) {
        AdFactory.getInstance().setNodeInfo(isClose);
    }

    /**
     * 支付优先级设置  微信
     */
    public void setPayWxFirst() {
        AdFactory.getInstance().setPayWxFirst();
    }

    /**
     * 支付优先级设置  支付宝
     */
    public void setPayZfbFirst() {
        AdFactory.getInstance().setPayZfbFirst();
    }

    /**
     * 设置场景名
     */
    public void setSceneName(String sceneName) {
        AdFactory.getInstance().setSceneName(sceneName);
    }

    /**
     * 统计上报参数
     **/
    public void setTjParameter(String parameter) {
        AdFactory.getInstance().setTjParameter(parameter);
    }

    /**
     * 进度上报
     **/
    public void setTrackArtifact(String TrackArtifact) {
        AdFactory.getInstance().setTrackArtifact(TrackArtifact);
    }

    /**
     * 分享
     **/
    public void share(HashMap<String, String> parame) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().share(parame);
            }
        });
    }

    /**
     * 振动接口
     **/
    public void shockPhone() {
        AdFactory.getInstance().shockPhone();
    }

    /**
     * 按指定时长振动
     **/
    public void shockPhoneTime(long time) {
        AdFactory.getInstance().shockPhoneTime(time);
    }

    /**
     * 显示信息流广告
     */
    public void showMsgAD(String x, String y) {
        AdFactory.getInstance().showMsgAD(x, y);
    }

    /**
     * 支付失败的弹框
     **/
    public void showPayFailDialog() {
        AdFactory.getInstance().showPayFailDialog();
    }

    /**
     * 显示提示框的接口
     **/
    public void showToast(String content) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().showToast(content);
            }
        });
    }

    /**
     * 显示调试弹出框
     */
    public void showYXDebugDialog() {
        AdFactory.getInstance().dialog();
    }

    /**
     * 游戏进度埋点接口
     */
    public void startLevel(String level) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().startLevel(level);
            }
        });
    }


    /**
     * 在右上角添加透明点击区域，2秒内连续点击5次时通过反射打开配置的入口
     */
    public void test() {
        FrameLayout btn = new FrameLayout(UnityBridgeActivity.this);
        btn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long endTime = System.currentTimeMillis();
                if (endTime - clickStartTime < 2000) {
                    clickTime += 1;
                    if (clickTime >= 5) {
                        clickTime = 0;
                        clickStartTime = 0;
                        UnityLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, 58));
                        String className = AbTestConfig.getInstance().lookup(ConfigStringDecoder.decode(new byte[]{}, 206));
                        UnityLogger.logInfo(TAG, ConfigStringDecoder.decode(new byte[]{}, 98) + className);
                        try {
                            Object obj;
                            Method method;
                            Class clazz = Class.forName(className);
                            obj = clazz.newInstance();
                            Class[] parameterTypes = new Class[]{Activity.class};
                            Object[] parameter = new Object[]{UnityBridgeActivity.this};
                            String methodName = AbTestConfig.getInstance().lookup(StringDecoder.decode(new byte[]{}, 198), ConfigStringDecoder.decode(new byte[]{}, 105));
                            if (TextUtils.isEmpty(methodName)) {
                                methodName = StringDecoder.decode(new byte[]{}, 5);
                            }
                            method = clazz.getMethod(methodName, parameterTypes);
                            method.invoke(obj, parameter);
                        } catch (Exception ex) {
                            UnityLogger.logInfo(TAG, ConfigStringDecoder.decode(new byte[]{}, 188) + ex.toString());
                        }
                    }
                } else {
                    clickTime = 1;
                    clickStartTime = endTime;
                }
                UnityLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, 89) + clickTime);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dp2px(UnityBridgeActivity.this, 10.0F), DisplayUtils.dp2px(UnityBridgeActivity.this, 60.0F));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        UnityBridgeActivity.this.addContentView(btn, params);
    }

    /**
     * 将未发货信息回调Unity
     */
    public void unshippedCallUnity(String msg, String extra) {
        UnityLogger.logError(TAG, ConfigStringDecoder.decode(new byte[]{}, 41) + msg + StringDecoder.decode(new byte[]{}, 24) + extra);
        UnityPlayer.UnitySendMessage(ConfigStringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 222), ConfigStringDecoder.decode(new byte[]{}, 227) + msg + ConfigStringDecoder.decode(new byte[]{}, 145) + extra);
    }

    /**
     * 更新后台广告信息接口
     */
    public void updateADCfg() {
        AdFactory.getInstance().updateADCfg();
    }

    /**
     * 入库接口
     */
    public void updateOrderState(String orderInfo) {
        AdFactory.getInstance().updateOrderState(orderInfo);
    }


    /**
     * 充值接口 V3
     */
    public void updateOrderStateV3(String orderInfo) {
        AdFactory.getInstance().updateOrderStateV3(orderInfo);
    }

    /**
     * 请求兑换CD-key
     */
    public void useCDKey(String cdKey) {
        AdFactory.getInstance().useCDKey(cdKey);
    }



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
                AdFactory.getInstance().openAd(adId, boolean1, adWidth, adHight, number);
            }
        });
    }

    public void openFeedback(final String gameId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().openFeedback(gameId);
            }
        });
    }

    public void openYsAd(final String key, final int flag, final int width, final int height, final int number, final int type) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().openYsAdLimitSize(key, flag, width, height, number, type);
            }
        });
    }

    public void orderPay(final int type, final int channel) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(type, channel);
            }
        });
    }

    public void setGameSystemUrl(String optInfo, String urlAddress) {
        AdFactory.getInstance().setGameSystemUrl(urlAddress, optInfo);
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
                    AdFactory.getInstance().share(p);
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
        AdFactory.getInstance().gameSystemLogin(1002, "", account, "", "", 0, 0, 0, 0, "", "", "", "");
    }
    public void openFeedback(String feedbackId, String lh_fbv_id) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().openFeedback(feedbackId, lh_fbv_id);
            }
        });

    }

    public void orderPay(final int payType, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(payType, orderId);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(payType, channel, orderId);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final int exitType, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(payType, channel, exitType, orderId);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final String productId, final String productName, final int productNumber, final String subMerchantId, final String gameRoleId, final String gameRoleName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(payType, channel, productId, productName, productNumber, subMerchantId, gameRoleId, gameRoleName);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final String tag0, final String tag1, final int tag2, final String tag3, final String tag4, final String tag5, final String tag6) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(payType, channel, tag0, tag1, tag2, tag3, tag4, tag5, tag6);
            }
        });
    }

    public void orderPay(final HashMap<String, String> params) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(params);
            }
        });
    }

    public void orderPay(final int payType, final HashMap<String, String> params) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(payType, params);
            }
        });
    }

    public void orderPay(final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(orderId);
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
