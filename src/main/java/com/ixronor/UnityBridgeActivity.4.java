package com.ixronor;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import app.pay.result.AbTestReporter;
import app.pay.result.DeeplinkActivityTracker;
import app.pay.result.TaggedArgs;

/**
 * 承载 Unity 的 Activity，把 Unity 的调用转给游戏管理器
 */

public class UnityBridgeActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    public AbTestReporter gameManager;

    public DeeplinkActivityTracker gameLifecycle = new DeeplinkActivityTracker(this);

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
        AbTestReporter.getInstance().getUserSysInfo(param);
    }

    public String getUuid() {
        return AbTestReporter.getInstance().getUuid();
    }

    public void getVerForNet() {
        AbTestReporter.getInstance().getVerForNet();
    }

    public String getVerName() {
        return AbTestReporter.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return AbTestReporter.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int type) {
        AbTestReporter.getInstance().getWeChatInfo(type);
    }

    public String getWifiSSID() {
        return AbTestReporter.getInstance().getWifiSSID();
    }

    public String getXyxConfigString() {
        return AbTestReporter.getInstance().getXyxConfigString();
    }

    public boolean grantedPermission(String permission) {
        return AbTestReporter.getInstance().grantedPermission(permission);
    }

    public void hideUpdateWin() {
        AbTestReporter.getInstance().hideUpdateWin();
    }

    public boolean identityCardVerification(String name) {
        return AbTestReporter.getInstance().identityCardVerification(name);
    }

    public void init() {
        app.pay.result.ConfigHolder.ListenerHolder.getSingleton().application(this);
        this.gameManager = AbTestReporter.getInstance();
        this.gameManager.initContext(this);
        this.getLifecycle().addObserver(this.gameManager);
    }

    public void initGameConfig(int count) {
        AbTestReporter.getInstance().initGameConfig(count);
    }

    public void inviteADReport(int adType) {
        AbTestReporter.getInstance().inviteADReport(adType);
    }

    public void inviteBindWX(String appID, String appSecret, String name, String phoneNumber) {
        AbTestReporter.getInstance().inviteBindWX(appID, appSecret, name, phoneNumber);
    }

    public void inviteGetRankInfo() {
        AbTestReporter.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        AbTestReporter.getInstance().inviteLogin();
    }

    public void invitePassReport(int levelID) {
        AbTestReporter.getInstance().invitePassReport(levelID);
    }

    public void inviteShare() {
        AbTestReporter.getInstance().inviteShare();
    }

    public void inviteVisit() {
        AbTestReporter.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int waterID, float count) {
        AbTestReporter.getInstance().inviteWithDraw(waterID, count);
    }

    public boolean isAdBeOpenInLevel(String ad_id, int level) {
        return AbTestReporter.getInstance().isAdBeOpenInLevel(ad_id, level);
    }

    public boolean isAdReady(String ad_id) {
        return AbTestReporter.getInstance().isAdReady(ad_id);
    }

    public boolean isAdTypeExist(String ad_id) {
        return AbTestReporter.getInstance().isAdTypeExist(ad_id);
    }

    public boolean isBillingPointExist(String point) {
        return AbTestReporter.getInstance().isBillingPointExist(point);
    }

    public boolean isExistModule(String moduleID) {
        return this.gameManager.isExistModule(moduleID);
    }

    public boolean isMoreGameBtn() {
        return AbTestReporter.getInstance().isMoreGameBtn();
    }

    public boolean isPayReady() {
        return AbTestReporter.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return AbTestReporter.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int typeID) {
        return AbTestReporter.getInstance().isSupportSocialAgent(typeID);
    }

    public void kafkaReport(int scene, String params) {
        AbTestReporter.getInstance().kafkaReport(scene, params);
    }

    public void login(int social) {

        AbTestReporter.getInstance().login(social, new AbTestReporter.UserInfoCallback() {
            @Override
            public void onUserInfo(boolean status, String userInfo) {
                EventBus.getDefault().post(new TaggedArgs(0, status));
            }
        });
    }

    public void loginAndGetUserInfo(int social) {
        AbTestReporter.getInstance().loginAndGetUserInfo(social, new AbTestReporter.UserInfoCallback() {
            @Override
            public void onUserInfo(boolean status, String userInfo) {
                EventBus.getDefault().post(new TaggedArgs(2, status, userInfo));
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
        return AbTestReporter.getInstance().nativeGetConfigString();
    }

    public void netCashAwardCoins(int coin) {
        AbTestReporter.getInstance().netCashAwardCoins(coin);

    }

    public void netCashBindAL(String code) {
        AbTestReporter.getInstance().netCashBindAL(code);
    }

    public void netCashBindWX(String _appId, String _appSecret, String name, String phone) {
        AbTestReporter.getInstance().netCashBindWX(_appId, _appSecret, name, phone);
    }

    public void netCashCustomWithDraw(String wxOpenId, float price) {
        AbTestReporter.getInstance().netCashCustomWithDraw(wxOpenId, price);
    }

    public void netCashEnterWallet() {
        AbTestReporter.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        AbTestReporter.getInstance().netCashGetCoins();

    }

    public void netCashGetNewWithDraw(String wxOpenId, String prepayId, float level) {
        AbTestReporter.getInstance().netCashGetNewWithDraw(wxOpenId, prepayId, level);
    }

    public void netCashGetPiggly() {
        AbTestReporter.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        AbTestReporter.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String wxOpenId) {
        AbTestReporter.getInstance().netCashGetRecordRequire(wxOpenId);
    }

    public void netCashGetRequireWithDraw(String wxOpenId, String prepayId, int level) {
        AbTestReporter.getInstance().netCashGetRequireWithDraw(wxOpenId, prepayId, level);
    }

    public void netCashGetUserInfo(String wxOpenId, String nickName) {
        AbTestReporter.getInstance().netCashGetUserInfo(wxOpenId, nickName);
    }

    public void netCashGetWithDrawConfig() {
        AbTestReporter.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashLimitWithdraw(int currency, float withdrawalAmount) {
        AbTestReporter.getInstance().netCashLimitWithdraw(ConfigStringDecoder.timer(new byte[]{}, 126), currency, withdrawalAmount);
    }

    public void netCashLogin() {
        AbTestReporter.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int coin, String type, int param) {
        AbTestReporter.getInstance().netCashQuickAward(coin, type, param);
    }

    public void netCashWXLogin(String _appId, String _appSecret, String name, String phone) {
        AbTestReporter.getInstance().netCashWXLogin(_appId, _appSecret, name, phone);
    }

    public void netCashWithDrawCoins(String type, int itemId, float withdrawalAmount) {
        AbTestReporter.getInstance().netCashWithDrawCoins(type, itemId, withdrawalAmount);
    }

    public void netCashWithdraw(int currency, float withdrawalAmount) {
        AbTestReporter.getInstance().netCashWithdraw(ConfigStringDecoder.timer(new byte[]{}, 177), currency, withdrawalAmount);
    }

    public void notifyNotification(final int index, final String content, final long intervalTime,
                                   final int repeatDay, final HashMap<String, String> extraMap) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance().notifyNotification(index, content, intervalTime, repeatDay, extraMap);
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
        gameLifecycle.noop();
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

}
