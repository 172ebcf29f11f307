/*
 * Exposes a flat set of public methods on the Unity activity, each forwarding to the GameSdkFacade
 * singleton and casting its Object result to the type the caller expects. Results that arrive
 * asynchronously travel the other way. They are posted on the EventBus as SceneEvent objects, and
 * the event handler routes each one by its integer type to a matching Unity callback on the main
 * thread. getUserInfo shows both halves, since its callback posts a SceneEvent that the same
 * handler later dispatches. The activity also serves as an androidx LifecycleOwner by handing out
 * the Lifecycle held by its gameLifecycle field.
 */
package com.ixronor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.pay.result.AppCacheKt;
import com.ixronor.GameSdkFacade;
import app.pay.result.SceneEvent;

public class UnityBridgeActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    /**
     * Created with this activity as its argument when the instance is constructed. getLifecycle
     * reads it on every call, and the field is public and not final, so replacing it changes the
     * Lifecycle that observers get from then on.
     */
    public AppCacheKt gameLifecycle = new AppCacheKt(this);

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
        return gameLifecycle.busy();
    }

    public String getChannel () {
        // Getters in this style fetch an Object from the facade and cast it. A String cast passes
        // null through unchanged, while a result of any other type throws ClassCastException back
        // to the caller.
        Object ret = GameSdkFacade.getInstance().getChannel();
        return (String)ret;
    }

    public String getAppid () {
        Object ret = GameSdkFacade.getInstance().getAppid();
        return (String)ret;
    }

    public String getAppName () {
        Object ret = GameSdkFacade.getInstance().getAppName();
        return (String)ret;
    }

    public String getAppKey () {
        Object ret = GameSdkFacade.getInstance().getAppKey();
        return (String)ret;
    }

    public String getPrjid () {
        Object ret = GameSdkFacade.getInstance().getPrjid();
        return (String)ret;
    }

    public String getPkgName () {
        Object ret = GameSdkFacade.getInstance().getPkgName();
        return (String)ret;
    }

    public String getDnid () {
        Object ret = GameSdkFacade.getInstance().getDnid();
        return (String)ret;
    }

    public String getLsn () {
        Object ret = GameSdkFacade.getInstance().getLsn();
        return (String)ret;
    }

    public int getButtonType (int buttonType) {
        Object ret = GameSdkFacade.getInstance().getButtonType(buttonType);
        // Casting an Object straight to int unboxes it as an Integer, so a null result throws
        // NullPointerException and a non-Integer result throws ClassCastException. The same holds
        // for every int getter below, and for boolean getters with Boolean.
        return (int)ret;
    }

    public String getSignature () {
        Object ret = GameSdkFacade.getInstance().getSignature();
        return (String)ret;
    }

    public String getUpdateInfo () {
        Object ret = GameSdkFacade.getInstance().getUpdateInfo();
        return (String)ret;
    }

    public void getUserInfo (int needExtInfo) {
        // The facade answers through a callback instead of a return value. The result is re-posted
        // as SceneEvent type 1, so the event handler delivers it on the main thread whichever
        // thread ran the callback.
        GameSdkFacade.getInstance().getUserInfo(needExtInfo, new GameSdkFacade.UserInfoCallback() {
            @Override
            public void onUserInfo(boolean result, String info) {
                EventBus.getDefault().post(new SceneEvent(1, result, info));
            }
        });
    }

    public int getHideAdFlag () {
        Object ret = GameSdkFacade.getInstance().getHideAdFlag();
        return (int)ret;
    }

    public String getDefaultFeeInfo () {
        Object ret = GameSdkFacade.getInstance().getDefaultFeeInfo();
        return (String)ret;
    }

    public String getDefaultFeeItem (int feeId) {
        Object ret = GameSdkFacade.getInstance().getDefaultFeeItem(feeId);
        return (String)ret;
    }

    public String getFeeInfoByType (int payType) {
        Object ret = GameSdkFacade.getInstance().getFeeInfoByType(payType);
        return (String)ret;
    }

    public String getFeeItemByTypeAndId (int payType, int feeId) {
        Object ret = GameSdkFacade.getInstance().getFeeItemByTypeAndId(payType, feeId);
        return (String)ret;
    }

    public int getDefaultPayType () {
        Object ret = GameSdkFacade.getInstance().getDefaultPayType();
        return (int)ret;
    }

    public int getQuestionResState () {
        Object ret = GameSdkFacade.getInstance().getQuestionResState();
        return (int)ret;
    }

    /**
     * Void forwards like this one hand nothing back to the caller. Whatever the facade produces
     * does not come back through this method.
     */
    public void getQuestionWinConfig () {
        GameSdkFacade.getInstance().getQuestionWinConfig();
    }

    /**
     * The file name is forwarded unchanged, so any handling of paths or missing files belongs to
     * the facade.
     */
    public String getAssetsFileData (String filename) {
        Object ret = GameSdkFacade.getInstance().getAssetsFileData(filename);
        return (String)ret;
    }

    public String getConfigValue (String key) {
        Object ret = GameSdkFacade.getInstance().getConfigValue(key);
        return (String)ret;
    }

    public String getConfigVigameValue (String key) {
        Object ret = GameSdkFacade.getInstance().getConfigVigameValue(key);
        return (String)ret;
    }

    public String getNativeData (String key) {
        Object ret = GameSdkFacade.getInstance().getNativeData(key);
        return (String)ret;
    }

    public String getLaunchOption () {
        Object ret = GameSdkFacade.getInstance().getLaunchOption();
        return (String)ret;
    }

    public String getRedPacketSwitch () {
        Object ret = GameSdkFacade.getInstance().getRedPacketSwitch();
        return (String)ret;
    }

    public boolean getAuditSwitch () {
        Object ret = GameSdkFacade.getInstance().getAuditSwitch();
        return (boolean)ret;
    }

    public boolean getConsumeOrderSwitch () {
        Object ret = GameSdkFacade.getInstance().getConsumeOrderSwitch();
        return (boolean)ret;
    }

    /**
     * Product and order queries come in a plain form and a V3 form that call separately named
     * facade methods. The bridge never chooses between them, so the caller decides which variant
     * to use.
     */
    public void getProdouctData () {
        GameSdkFacade.getInstance().getProdouctData();
    }

    public void getLostOrderData () {
        GameSdkFacade.getInstance().getLostOrderData();
    }

    public void getOrderData (String orderId) {
        GameSdkFacade.getInstance().getOrderData(orderId);
    }

    public void getProdouctDataV3 () {
        GameSdkFacade.getInstance().getProdouctDataV3();
    }

    public void getLostOrderDataV3 () {
        GameSdkFacade.getInstance().getLostOrderDataV3();
    }

    public void getOrderDataV3 (String orderId) {
        GameSdkFacade.getInstance().getOrderDataV3(orderId);
    }

    public void getReportUserData () {
        GameSdkFacade.getInstance().getReportUserData();
    }

    public int getGiftCtrlFlagUse (int giftCtrlFlag) {
        Object ret = GameSdkFacade.getInstance().getGiftCtrlFlagUse(giftCtrlFlag);
        return (int)ret;
    }

    public void getLoginNoticeConfig () {
        GameSdkFacade.getInstance().getLoginNoticeConfig();
    }

    public void getGameNoticeConfig () {
        GameSdkFacade.getInstance().getGameNoticeConfig();
    }

    public int getMusicVolume () {
        Object ret = GameSdkFacade.getInstance().getMusicVolume();
        return (int)ret;
    }

    public void getCashConfig () {
        GameSdkFacade.getInstance().getCashConfig();
    }

    public void getSurveyVerForNet () {
        GameSdkFacade.getInstance().getSurveyVerForNet();
    }

    public int getSurveyResState () {
        Object ret = GameSdkFacade.getInstance().getSurveyResState();
        return (int)ret;
    }

    public void getSurveyWinConfig () {
        GameSdkFacade.getInstance().getSurveyWinConfig();
    }

    public boolean getKeyEnable () {
        Object ret = GameSdkFacade.getInstance().getKeyEnable();
        return (boolean)ret;
    }

    public String getImsi () {
        Object ret = GameSdkFacade.getInstance().getImsi();
        return (String)ret;
    }

    public String getImei () {
        Object ret = GameSdkFacade.getInstance().getImei();
        return (String)ret;
    }

    public String getBuyUserId () {
        Object ret = GameSdkFacade.getInstance().getBuyUserId();
        return (String)ret;
    }

    public String getBuyChannel () {
        Object ret = GameSdkFacade.getInstance().getBuyChannel();
        return (String)ret;
    }

    public String getHostUrl (String wxAppId, String userId) {
        Object ret = GameSdkFacade.getInstance().getHostUrl(wxAppId, userId);
        return (String)ret;
    }

    public String getTasksActvitys () {
        Object ret = GameSdkFacade.getInstance().getTasksActvitys();
        return (String)ret;
    }

    public void getInviteInfo () {
        GameSdkFacade.getInstance().getInviteInfo();
    }

    /**
     * Page numbers are forwarded unchecked, so any range rules belong to the facade.
     */
    public void getInviteDrawList (int pageCur, int pageMax) {
        GameSdkFacade.getInstance().getInviteDrawList(pageCur, pageMax);
    }

    public void getInviteDevoteList (int pageCur, int pageMax) {
        GameSdkFacade.getInstance().getInviteDevoteList(pageCur, pageMax);
    }

    public int getMarketType () {
        Object ret = GameSdkFacade.getInstance().getMarketType();
        return (int)ret;
    }

    public void exposure (String event, String params) {
        GameSdkFacade.getInstance().exposure(event, params);
    }

    public String getAdPositionParam (String statid, String key) {
        Object ret = GameSdkFacade.getInstance().getAdPositionParam(statid, key);
        return (String)ret;
    }

    public int getBannerHeight (String statid) {
        Object ret = GameSdkFacade.getInstance().getBannerHeight(statid);
        return (int)ret;
    }

    public int getIsHarmonyOs () {
        Object ret = GameSdkFacade.getInstance().getIsHarmonyOs();
        return (int)ret;
    }

    public String getUnshippedOrderList () {
        Object ret = GameSdkFacade.getInstance().getUnshippedOrderList();
        return (String)ret;
    }

    /**
     * Paired with getUnshippedOrderList. That method returns the list directly as a String, while
     * this one returns nothing and only triggers the facade's InThread variant.
     */
    public void getUnshippedOrderListInThread () {
        GameSdkFacade.getInstance().getUnshippedOrderListInThread();
    }

    public void getMailConfig (String range) {
        GameSdkFacade.getInstance().getMailConfig(range);
    }

    public String getIp () {
        Object ret = GameSdkFacade.getInstance().getIp();
        return (String)ret;
    }

    public String getCity () {
        Object ret = GameSdkFacade.getInstance().getCity();
        return (String)ret;
    }

    public String getAutoNodeInfo () {
        Object ret = GameSdkFacade.getInstance().getAutoNodeInfo();
        return (String)ret;
    }

    public void getBlackConfig (String type) {
        GameSdkFacade.getInstance().getBlackConfig(type);
    }

    public String getAndroidId () {
        Object ret = GameSdkFacade.getInstance().getAndroidId();
        return (String)ret;
    }

    public String getCustomSwitch (String switchType) {
        Object ret = GameSdkFacade.getInstance().getCustomSwitch(switchType);
        return (String)ret;
    }

    public void getChatList () {
        GameSdkFacade.getInstance().getChatList();
    }

    public String getOpenGLVersion () {
        Object ret = GameSdkFacade.getInstance().getOpenGLVersion();
        return (String)ret;
    }

    public int getNetState () {
        Object ret = GameSdkFacade.getInstance().getNetState();
        return (int)ret;
    }

    public int getCurBatteryLev () {
        Object ret = GameSdkFacade.getInstance().getCurBatteryLev();
        return (int)ret;
    }

    public int getChargeStatus () {
        Object ret = GameSdkFacade.getInstance().getChargeStatus();
        return (int)ret;
    }

    /**
     * Unlike the invite lists, the page size here is a String, matching the facade signature it
     * forwards to.
     */
    public void getHbGroupMsg (int pageCur, String pageSize) {
        GameSdkFacade.getInstance().getHbGroupMsg(pageCur, pageSize);
    }

    public void getDhmInfo (String string) {
        GameSdkFacade.getInstance().getDhmInfo(string);
    }

    public void getAccountLevel() {
        GameSdkFacade.getInstance().getAccountLevel();
    }

    public void getIntegralData () {
        GameSdkFacade.getInstance().getIntegralData();
    }

    public void gameHolidays () {
        GameSdkFacade.getInstance().gameHolidays();
    }

    /**
     * Login and query both call the facade's gameSystemLogin with the same argument order and
     * differ only in the leading code: 1001 here and 1002 in gameSystemQuery.
     */
    public void gameSystemLogin (String gamename, String userid, String nickname, String token, int isnew, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location, String otherHash) {
        GameSdkFacade.getInstance().gameSystemLogin(1001, gamename, userid, nickname, token, isnew, sex, stat, hall, customHash, LLLDid, location, otherHash);
    }

    public void gameSystemRegister (String gamename, String userid, String nickname, int isnew, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location, String otherHash) {
        // Registration reuses the login entry point with the same code 1001 but has no token
        // parameter. It supplies an empty string as the first string argument and passes its own
        // parameters after it in declared order.
        GameSdkFacade.getInstance().gameSystemLogin(1001, "", gamename, userid, nickname, isnew, sex, stat, hall, customHash, LLLDid, location, otherHash);
    }

    public void gameSystemBind (String uid, String diy_str, String token, String userid, String nickname, int sex) {
        GameSdkFacade.getInstance().gameSystemBind(uid, diy_str, token, userid, nickname, sex);
    }

    public void gameSystemQuery (String gamename, String userid, String nickname, String token, int isnew, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location, String otherHash) {
        GameSdkFacade.getInstance().gameSystemLogin(1002, gamename, userid, nickname, token, isnew, sex, stat, hall, customHash, LLLDid, location, otherHash);
    }

    public void finishLevel (String level, String result) {
        // Unlike the other forwards, level reports are wrapped in a Runnable and handed to
        // MainThreadRunner.busy instead of being called directly, so the facade call may run after
        // this method returns. level and result are captured as effectively final parameters.
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().finishLevel(level, result);
            }
        });
    }

    public void failLevel (String level, String reason) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().failLevel(level, reason);
            }
        });
    }

    public void gameSystemReport (String gamename, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location) {
        // Reporting uses its own leading code, 2001, and passes no userid, nickname or token,
        // unlike the login forwards.
        GameSdkFacade.getInstance().gameSystemReport(2001, gamename, sex, stat, hall, customHash, LLLDid, location);
    }

}
