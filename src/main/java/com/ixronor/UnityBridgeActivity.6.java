package com.ixronor;

import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import app.pay.result.AdFactory;

// Forwards Unity calls to the SDK and reports results back to Unity.
public class UnityBridgeActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    private String TAG = StringDecoder.decode(new byte[]{}, 80);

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
        MainThread.post(new Runnable() {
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
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().orderPay(payNum);
            }
        });
    }

    public void orderPayWithType(final int payNum, final int payMoneyNum, final int type, final String orderId) {
        MainThread.post(new Runnable() {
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

}
