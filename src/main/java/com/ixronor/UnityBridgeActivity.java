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

import com.ixronor.UnityLogger;
import app.core.internal.util.strings.StringDecoder;
import app.core.internal.util.strings.StringDecoder2;

public class UnityBridgeActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    public AdFactory gameManager;

    public DeeplinkActivityTracker gameLifecycle = new DeeplinkActivityTracker(this);
    private int clickTime;
    private long clickStartTime;
    private String TAG = StringDecoder.decode(new byte[]{}, 80);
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
            Log.e(TAG, StringDecoder2.decode(new byte[]{}, 240) +tradeList.get(i));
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
        String message = StringDecoder2.decode(new byte[]{}, 34);
        if(result.equals(StringDecoder.decode(new byte[]{}, 36))){
            payList.add(goodId);
            tradeList.add(tradeId + StringDecoder2.decode(new byte[]{}, 126) + goodId);
            tradeInfoList.add(tradeId + StringDecoder.decode(new byte[]{}, 85) + goodId + StringDecoder.decode(new byte[]{}, 91) + resultType);
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 197) + tradeId + StringDecoder2.decode(new byte[]{}, 146) + goodId + StringDecoder.decode(new byte[]{}, 151) + resultType);
            message = goodId + StringDecoder2.decode(new byte[]{}, 14) + resultType;
        }else if(result.equals(StringDecoder2.decode(new byte[]{}, 122))){
            message = goodId + StringDecoder.decode(new byte[]{}, 185) + resultType;
        }else if(result.equals(StringDecoder.decode(new byte[]{}, 109))){
            message = goodId + StringDecoder2.decode(new byte[]{}, 35) + resultType;
        }
        message += StringDecoder.decode(new byte[]{}, 122) + tradeId;
        Log.e(TAG, StringDecoder.decode(new byte[]{}, 27) + message);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 81), StringDecoder2.decode(new byte[]{}, 191), message);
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
                String key = StringDecoder.decode(new byte[]{}, 13) + permissions[i] + StringDecoder2.decode(new byte[]{}, 12) + grantResults[i] + StringDecoder2.decode(new byte[]{}, 72);
                JSONObject obj = new JSONObject(key);
                jsonArray.put(obj);
            }
            jsonObject.put(StringDecoder2.decode(new byte[]{}, 158), requestCode);
            jsonObject.put(StringDecoder2.decode(new byte[]{}, 11), status);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 140), jsonArray);
            UnityLogger.e(TAG, StringDecoder.decode(new byte[]{}, 110) + jsonObject.toString());
            UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 200), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*信息流监听响应*/
    public void AdResultCall(boolean result, FeedAdView adInfo) {
        String message = String.format(StringDecoder2.decode(new byte[]{}, 249),
                adInfo.getAdId(), result, adInfo.getVideoView(), adInfo.getImageUrls(),
                adInfo.getAdTag(), adInfo.getDescription(), adInfo.getAdSource(), adInfo.getStatus());
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 242), message);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 16), StringDecoder2.decode(new byte[]{}, 227), adInfo.toString());
    }

    public void AdClickedCall(String adId) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 54), StringDecoder2.decode(new byte[]{}, 30), adId);
    }
}
