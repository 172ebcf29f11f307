/*
 * Exposes a flat set of public methods on the Unity activity, each forwarding to the GameSdkFacade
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
import app.pay.result.GameSdkFacade;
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

    /**
     * Set by init from GameSdkFacade.getInstance(), which onCreate runs. Until then it is null.
     * onKeyDown, onKeyUp, onPause, onResume and isExistModule read this field directly, so they
     * depend on init having run, while the other forwards fetch the facade again on each call.
     */
    public GameSdkFacade gameManager;

    /**
     * Created with this activity as its argument when the instance is constructed. getLifecycle
     * reads it on every call, and the field is public and not final, so replacing it changes the
     * Lifecycle that observers get from then on.
     */
    public DeeplinkActivityTracker gameLifecycle = new DeeplinkActivityTracker(this);
    /**
     * Number of taps counted on the hidden corner area that test() adds, within the current
     * two-second window. It returns to 0 once five taps open the configured entry.
     */
    private int clickTime;
    /**
     * System.currentTimeMillis value of the first tap in the current window. A value of 0 means no
     * window is open, so the next tap always starts a new count.
     */
    private long clickStartTime;
    /**
     * Log tag shared by the Log, LogUtil and UnityLogger calls in this class.
     */
    private String TAG = app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 80);
    /**
     * Goods ids of successful payments. PayResultCallUnity appends them and ClearPayList removes
     * them one at a time after Unity reports them sent. A good paid twice appears twice.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Each entry joins a trade id and a goods id with a separator. Entries are added together with
     * payList entries and are removed by substring match in ClearTradeIdList.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Each entry joins the trade id, goods id and result type with separators, so it starts with
     * the trade id. ClearTradeInfoList relies on that when it matches by trade id.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    /**
     * Like most public methods here, this is a one-line forward to the facade singleton, fetched
     * with getInstance on every call. It does not use the gameManager field, and the result is
     * returned unchanged.
     */
    public boolean CDKeyIsSupport(){
        return GameSdkFacade.getInstance().CDKeyIsSupport();
    }

    /**
     * 获取支付成功的商品id，清空必须发送到发送服务器，否则，发送信息就会丢失
     */
    public int[] GetPayList() {
        // Copies the boxed list into a new int array, so Unity receives a snapshot. Later changes
        // to payList do not alter the returned array, and an empty list yields a zero-length
        // array.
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
        // Removes only the first entry equal to the given goods id, so one call clears one
        // payment. For example, with [7, 7, 9], ClearPayList(7) leaves [7, 9]. An id that is
        // absent changes nothing.
        for (int i = 0; i < payList.size(); i++) {
            // The Integer element is unboxed for comparison with the int parameter, so values are
            // compared rather than object identity.
            if (payList.get(i) == list) {
                // Because i is an int, remove here works by index and not by value. The break
                // right after it means the indices that shifted are never revisited.
                payList.remove(i);
                break;
            }
        }
    }

    /**
     * Matching uses contains rather than equals, so any entry that holds id as a substring
     * matches. Only the first match in list order is removed, and nothing happens when no entry
     * contains id.
     */
    public void ClearTradeIdList(String id) {
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(id)) {
                tradeList.remove(i);
                break;
            }
        }
    }
    /**
     * Returns a copy of tradeList and logs each entry at error level while copying. The list
     * itself is left intact, so entries remain until ClearTradeIdList removes them.
     */
    public String[] GetLostTradeIdList() {
        String[] list = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 240) +tradeList.get(i));
            list[i] = tradeList.get(i);
        }
        return list;
    }

    /**
     * Passes the url to the facade unchanged.
     */
    public void OpenWebGLGame(String url){
         GameSdkFacade.getInstance().OpenWebGLGame(url);
    }

    /**
     * Same first-substring-match rule as ClearTradeIdList. Because each entry begins with its
     * trade id, passing the trade id reaches that trade's record, or any earlier entry that
     * happens to contain the same text.
     */
    public void ClearTradeInfoList(String tradeId) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(tradeId)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Copies tradeInfoList into a new array without logging, unlike GetLostTradeIdList. The list
     * is not modified.
     */
    public String[] GetLostTradeInfoList() {
        String[] list = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            list[i] = tradeInfoList.get(i);
        }
        return list;
    }

    /**
     * Builds the pay result text for Unity from the result code. Only the first recognised result
     * also records the payment in the three lists. The other two recognised results only shape the
     * message, and a result matching none of them keeps the default text.
     */
    public void PayResultCallUnity(String result, int goodId, String resultType, String tradeId){
        // Default text used when result matches none of the three recognised values. The trade id
        // is still appended to it further down.
        String message = app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 34);
        // result must not be null, because equals is called on it. The three comparisons are
        // checked in this order, and at most one branch runs.
        if(result.equals(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 36))){
            // The payment is stored in all three lists before Unity is messaged. The lists hold it
            // until Unity calls the matching Clear methods, so the Get methods can still return it
            // if the message is not handled.
            payList.add(goodId);
            tradeList.add(tradeId + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 126) + goodId);
            tradeInfoList.add(tradeId + app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 85) + goodId + app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 91) + resultType);
            Log.e(TAG, app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 197) + tradeId + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 146) + goodId + app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 151) + resultType);
            // The message becomes goodId, a separator, then resultType. For goodId 12 it starts
            // with the text 12.
            message = goodId + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 14) + resultType;
        }else if(result.equals(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 122))){
            message = goodId + app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 185) + resultType;
        }else if(result.equals(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 109))){
            message = goodId + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 35) + resultType;
        }
        // Every branch, including the unmatched one, ends with a separator and the trade id, so
        // the trade id is always the last part of what Unity receives.
        message += app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 122) + tradeId;
        Log.e(TAG, app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 27) + message);
        // UnitySendMessage takes the name of a Unity GameObject, a method name on it and one
        // string argument. All data sent to Unity is flattened into that single string.
        UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 81), app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 191), message);
    }

    /**
     * One of three TJCustomEvent overloads. Unity's calls are matched by argument types, and this
     * one takes a single JSON string.
     */
    public void TJCustomEvent(String jsonString){
        GameSdkFacade.getInstance().TJCustomEvent(jsonString);
    }

    public void TJChargeResult(String jsonString){
        GameSdkFacade.getInstance().TJChargeResult(jsonString);
    }

    /**
     * Takes a ready-made map. The overload with a String second parameter further down builds the
     * map from JSON text.
     */
    public void TJEventValue(String profileId, HashMap<String, String> jsonString, int value){
        GameSdkFacade.getInstance().TJEventValue(profileId, jsonString, value);
    }

    /**
     * Forwards to the facade's profileSignIn with the same two arguments in the same order.
     */
    public void TJProfileSignIn(String refId, String account){
        GameSdkFacade.getInstance().profileSignIn(refId, account);
    }

    /**
     * The pay type is filled in from the facade's current default pay type, read at call time,
     * because Unity supplies only the id, price and pay way.
     */
    public void TJPayCharge(String payId, int price, int payWay){
        GameSdkFacade.getInstance().reportPayResult(payId, GameSdkFacade.getInstance().getDefaultPayType(), price, payWay);
    }


    /**
     * 购买場景使用,玩家付款,最后选择购买道具调用此函数
     */
    public void TJBuy(String buyId, int price, double virtualAssets){
        // Forwards to the facade's buy with the three values unchanged.
        GameSdkFacade.getInstance().buy(buyId, price, virtualAssets);
    }

    /**
     * 虚拟货币赠送场景或者奖励,统计由于用户参与度、完成任务或者特殊成就所获得的虚拟货币数量,
     * 第一个代表虚拟货币数量,如果是人民币,请将人民币换算为游戏币,最小单位是分。
     * 第二个参数为增加虚拟货币的原因编号
     */
    public void TJBonus(double virtualAssets, int bonusWay){
        // Forwards to the facade's two-argument bonus. The four-argument TJBonus overload reaches
        // a different bonus overload.
        GameSdkFacade.getInstance().bonus(virtualAssets, bonusWay);
    }

    /**
     * 付费并购买的场景使用, 充值结束并以游戏币购买物品调用此函数.
     */
    public void TJPayAndBuy(double payVirtualAssets, String dateTime, int payWay, double itemVirtualAssets, int itemNums){
        // All five values pass through in the same order.
        GameSdkFacade.getInstance().TJPayAndBuy(payVirtualAssets, dateTime, payWay, itemVirtualAssets, itemNums);
    }

    /**
     * 充值场景使用,充值或充值失败调用此函数
     */
    public void TJPay(double payAssets, double giveAssets, int payWay){
        // The numeric form of TJPay. The String overload further down parses its strings into
        // doubles before calling the same facade method.
        GameSdkFacade.getInstance().TJPay(payAssets, giveAssets, payWay);
    }

    /**
     * Static, so it can be called without an activity instance. The checked reflection exceptions
     * declared here come from the facade method and reach the caller unchanged.
     */
    public static boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return GameSdkFacade.getInstance().checkHasCutout();
    }

    /**
     * Static for the same reason as checkHasCutout. The returned string comes straight from the
     * facade.
     */
    public static String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return GameSdkFacade.getInstance().getScreenSafeRect();
    }

    /**
     * 获取unity的权限结果回调
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int status) {
        // Any exception while building or sending, including a failed JSON parse, is caught and
        // printed. In that case Unity receives no permission message at all.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            //将permissions和grantResults放到json对象中
            for (int i = 0; i < permissions.length; i++) {
                // Each entry is written as JSON text by joining a prefix, the permission name, a
                // middle part, the grant result and a suffix. grantResults must be at least as
                // long as permissions, or the index throws and nothing is sent.
                String key = app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 13) + permissions[i] + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 12) + grantResults[i] + app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 72);
                // The joined text is parsed back into an object. If it is not valid JSON,
                // JSONException ends the whole method through the catch.
                JSONObject obj = new JSONObject(key);
                jsonArray.put(obj);
            }
            // The top-level object carries the request code, the status chosen by
            // onRequestPermissionsResult, which runs from 0 to 3, and the array of per-permission
            // entries.
            jsonObject.put(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 158), requestCode);
            jsonObject.put(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 11), status);
            jsonObject.put(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 140), jsonArray);
            UnityLogger.logError(TAG, app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 110) + jsonObject.toString());
            // The whole object is sent as one JSON string after it has been logged.
            UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 197), app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 200), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*信息流监听响应*/
    public void AdResultCall(boolean result, FeedAdView adInfo) {
        // Formats eight ad fields into one string in this order: id, the result flag, video view,
        // image urls, tag, description, source and status. The format text decides how each one
        // appears.
        String message = String.format(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 249),
                adInfo.getAdId(), result, adInfo.getVideoView(), adInfo.getImageUrls(),
                adInfo.getAdTag(), adInfo.getDescription(), adInfo.getAdSource(), adInfo.getStatus());
        UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 229), app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 242), message);
        // A second message sends adInfo.toString() on its own, so Unity gets both the formatted
        // fields and the object's own string form.
        UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 16), app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 227), adInfo.toString());
    }

    /**
     * Sends only the ad key. adevent calls it for status 0.
     */
    public void AdClickedCall(String adId) {
        UnityPlayer.UnitySendMessage(app.core.internal.util.strings.StringDecoder.decode(new byte[]{}, 54), app.core.internal.util.strings.StringDecoder2.decode(new byte[]{}, 30), adId);
    }

    /**
     * The exit call is wrapped in a Runnable and passed to MainThreadRunner.runOnMainThread
     * instead of being made directly.
     */
    public void applicationExit() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().applicationExit();
            }
        });

    }

    /**
     * Handles event type 28. Prefixing with an empty string makes the value a String, so a null
     * str reaches Unity as the text null.
     */
    public void accountLevelUnity(String str) {
        LogUtil.logError(TAG, StringDecoder2.busy(new byte[]{}, 160) + str);
        UnityPlayer.UnitySendMessage(StringDecoder2.busy(new byte[]{}, 95)
                , StringDecoder.busy(new byte[]{}, 241), "" + str);
    }

    /**
     * Handles event type 24. An empty or null str is sent wrapped at once. Otherwise the text is
     * parsed as JSON, and Unity gets the code, the original str and an extracted number, joined
     * with separators.
     */
    public void authCertifyCallUnity(String str) {
        LogUtil.logError(TAG, str);
        // TextUtils.isEmpty is true for both null and the empty string, so both take the immediate
        // branch.
        if (TextUtils.isEmpty(str)) {
            UnityPlayer.UnitySendMessage(StringDecoder.busy(new byte[]{}, 141)
                    , StringDecoder2.busy(new byte[]{}, 11)
                    , StringDecoder.busy(new byte[]{}, 154) + str + StringDecoder.busy(new byte[]{}, 5));
        } else {
            // Defaults used when the JSON lacks the expected fields. code stays 1 and the number
            // stays 0, so a payload with no code field still reports code 1.
            int code = 1;
            int text = 0;
            // false when the payload could not be parsed; the value is then reported as 0
            boolean parsed = false;
            // Two nested tries. The inner one turns a JSON error into parsed = false. The outer
            // one catches anything else, such as a failure in PayloadDecoder, sends a fallback
            // message ending in 0 and then rethrows.
            try {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // The code is read only when the object has this field. getInt on a missing or
                    // non-numeric field throws JSONException, which goes to the inner catch.
                    if (jsonObject.has(StringDecoder.busy(new byte[]{}, 125))) {
                        code = jsonObject.getInt(StringDecoder.busy(new byte[]{}, 110));
                        // Only code 0 goes on to read the nested result. Any other code is
                        // reported as it is, with the number left at 0.
                        if(code == 0){
                            if (jsonObject.has(StringDecoder.busy(new byte[]{}, 71))) {
                                // The string field is first passed through PayloadDecoder.decode,
                                // and its output must itself be JSON text. Otherwise JSONException
                                // reaches the inner catch.
                                JSONObject result = new JSONObject(PayloadDecoder.decode(jsonObject.getString(StringDecoder.busy(new byte[]{}, 220))));
                                if (result.has(StringDecoder2.busy(new byte[]{}, 149))) {
                                    text = result.getInt(StringDecoder2.busy(new byte[]{}, 250));
                                }
                            }
                        }
                    }
                    // Reached only when every step above either succeeded or was skipped because a
                    // field was absent.
                    parsed = true;
                } catch (JSONException exception) {
                    // The error is only logged. A code already read before the failure is kept and
                    // still sent. For example, code 0 followed by a bad nested payload reports
                    // code 0 with value 0.
                    LogUtil.logError(TAG, StringDecoder.busy(new byte[]{}, 228));
                }
            } catch (Throwable throwable) {
                // The fallback uses the code as far as it was read, then the original str and a
                // literal 0, the same parts as the unparsed branch below.
                UnityPlayer.UnitySendMessage(StringDecoder.busy(new byte[]{}, 49)
                        , StringDecoder2.busy(new byte[]{}, 240)
                        , code + StringDecoder.busy(new byte[]{}, 4) + str +
                                StringDecoder2.busy(new byte[]{}, 139) + "0");
                // The throwable is rethrown after Unity has the fallback message, so the failure
                // still reaches the caller. When this runs from the event handler, it leaves the
                // handler too.
                throw throwable;
            }
            // Both branches send the code, the original str and a number. The parsed branch sends
            // text, and the other sends a literal 0.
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

    /**
     * Returns the facade's answer for the given order string unchanged.
     */
    public String consumePayOrder(String str) {
        return GameSdkFacade.getInstance().consumePayOrder(str);
    }

    /**
     * Forwards to the facade's use with the three values in the same order.
     */
    public void TJUse(String product_id, int product_amount, double product_num) {
        GameSdkFacade.getInstance().use(product_id, product_amount, product_num);
    }

    public void downloadApp(String downloadResult) {
        GameSdkFacade.getInstance().downloadApp(downloadResult);
    }
    public void TJProfileSignOff() {
        GameSdkFacade.getInstance().profileSignOff();
    }

    /**
     * Returns the facade's auth state as an int, unchanged.
     */
    public int authState() {
        return GameSdkFacade.getInstance().authState();
    }

    public void cashMoney(int payWay, String orderlistId, String desc, float totalFee, int goodsCount) {
        GameSdkFacade.getInstance().cashMoney(payWay, orderlistId, desc, totalFee, goodsCount);
    }

    public void certification(String name, String IDCard) {
        GameSdkFacade.getInstance().certification(name, IDCard);
    }

    public void checkOrderId(String orderId) {
        GameSdkFacade.getInstance().checkOrderId(orderId);
    }
    public void closeAutoPos(String posId) {
        GameSdkFacade.getInstance().closeAutoPos(posId);
    }
    public void closeMSGAD(String msgAdId) {
        GameSdkFacade.getInstance().closeMSGAD(msgAdId);
    }

    /**
     * Handed to MainThreadRunner like applicationExit, rather than called on the calling thread.
     */
    public void closeAccount() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().closeAccount();
            }
        });
    }

    /**
     * adId is an effectively final parameter, so the anonymous Runnable can capture it. The facade
     * receives the value given at call time.
     */
    public void closeAd(String adId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().closeAd(adId);
            }
        });
    }

    /**
     * Handles event type 25. It logs both strings, then sends str and str2 joined by a separator.
     */
    public void coolSplashCallUnity(String  str,  String  str2) {
        LogUtil.logError(TAG, StringDecoder2.busy(new byte[]{}, 235) + str + StringDecoder.busy(new byte[]{}, 179) + str2);
        UnityPlayer.UnitySendMessage(StringDecoder.busy(new byte[]{}, 58)
                , StringDecoder2.busy(new byte[]{}, 51)
                , str+StringDecoder.busy(new byte[]{}, 85)+str2);

    }

    /**
     * A second EventBus subscriber. It receives every FeedAdView posted while this activity is
     * registered, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(FeedAdView feedAdView){
        // A null FeedAdView is ignored without any message to Unity.
        if (feedAdView != null) {
            String pos =feedAdView.getAdKey();
            String slot =feedAdView.getAdSlot();
            int errcode =feedAdView.getAdCode();
            LogUtil.logInfo(StringDecoder2.busy(new byte[]{}, 53),
                    StringDecoder2.busy(new byte[]{}, 101) + feedAdView.getAdStatus()
                            +StringDecoder.busy(new byte[]{}, 153)+pos);
            // Status 0 is reported to Unity as a click, by ad key. Status 3 is reported as a load
            // result. Any other status is only logged.
            if (feedAdView.getAdStatus() == 0) {
                AdClickedCall(pos);
            } else if (feedAdView.getAdStatus() == 3) {
                // slot must be non-null here, because equals is called on it. For status 3, an ad
                // whose slot equals this value is skipped.
                if(!slot.equals(StringDecoder.busy(new byte[]{}, 60))){
                    LogUtil.logInfo(StringDecoder2.busy(new byte[]{}, 10), StringDecoder2.busy(new byte[]{}, 172)+errcode);
                    // An error code of 0 counts as success and any other code as failure. Both
                    // pass the whole FeedAdView to AdResultCall.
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
                    // authCertifyCallUnity can rethrow a non-JSON failure, which then propagates
                    // out of this handler.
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

    /**
     * The getters from here on return whatever the facade returns, with no caching, so each call
     * reads the facade's current value.
     */
    public String getChannel () {
        return GameSdkFacade.getInstance().getChannel();
    }

    public String getAppid () {
        return GameSdkFacade.getInstance().getAppid();
    }

    public String getAppName () {
        return GameSdkFacade.getInstance().getAppName();
    }

    public String getAppKey () {
        return GameSdkFacade.getInstance().getAppKey();
    }

    public String getPrjid () {
        return GameSdkFacade.getInstance().getPrjid();
    }

    public String getPkgName () {
        return GameSdkFacade.getInstance().getPkgName();
    }

    public String getDnid () {
        return GameSdkFacade.getInstance().getDnid();
    }

    public String getLsn () {
        return GameSdkFacade.getInstance().getLsn();
    }

    /**
     * The int argument passes through and the facade's int result comes back unchanged.
     */
    public int getButtonType (int buttonType) {
        return GameSdkFacade.getInstance().getButtonType(buttonType);
    }

    public String getSignature () {
        return GameSdkFacade.getInstance().getSignature();
    }

    public String getUpdateInfo () {
        return GameSdkFacade.getInstance().getUpdateInfo();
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
        return GameSdkFacade.getInstance().getHideAdFlag();
    }

    public String getDefaultFeeInfo () {
        return GameSdkFacade.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem (int feeId) {
        return GameSdkFacade.getInstance().getDefaultFeeItem(feeId);
    }

    public String getFeeInfoByType (int payType) {
        return GameSdkFacade.getInstance().getFeeInfoByType(payType);
    }

    public String getFeeItemByTypeAndId (int payType, int feeId) {
        return GameSdkFacade.getInstance().getFeeItemByTypeAndId(payType, feeId);
    }

    public int getDefaultPayType () {
        return GameSdkFacade.getInstance().getDefaultPayType();
    }

    public int getQuestionResState () {
        return GameSdkFacade.getInstance().getQuestionResState();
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
        return GameSdkFacade.getInstance().getAssetsFileData(filename);
    }

    public String getConfigValue (String key) {
        return GameSdkFacade.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue (String key) {
        return GameSdkFacade.getInstance().getConfigVigameValue(key);
    }

    public String getNativeData (String key) {
        return GameSdkFacade.getInstance().getNativeData(key);
    }

    public String getLaunchOption () {
        return GameSdkFacade.getInstance().getLaunchOption();
    }

    public String getRedPacketSwitch () {
        return GameSdkFacade.getInstance().getRedPacketSwitch();
    }

    public boolean getAuditSwitch () {
        return GameSdkFacade.getInstance().getAuditSwitch();
    }

    public boolean getConsumeOrderSwitch () {
        return GameSdkFacade.getInstance().getConsumeOrderSwitch();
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
        return GameSdkFacade.getInstance().getGiftCtrlFlagUse(giftCtrlFlag);
    }

    public void getLoginNoticeConfig () {
        GameSdkFacade.getInstance().getLoginNoticeConfig();
    }

    public void getGameNoticeConfig () {
        GameSdkFacade.getInstance().getGameNoticeConfig();
    }

    public int getMusicVolume () {
        return GameSdkFacade.getInstance().getMusicVolume();
    }

    public void getCashConfig () {
        GameSdkFacade.getInstance().getCashConfig();
    }

    public void getSurveyVerForNet () {
        GameSdkFacade.getInstance().getSurveyVerForNet();
    }

    public int getSurveyResState () {
        return GameSdkFacade.getInstance().getSurveyResState();
    }

    public void getSurveyWinConfig () {
        GameSdkFacade.getInstance().getSurveyWinConfig();
    }

    public boolean getKeyEnable () {
        return GameSdkFacade.getInstance().getKeyEnable();
    }

    public String getImsi () {
        return GameSdkFacade.getInstance().getImsi();
    }

    public String getImei () {
        return GameSdkFacade.getInstance().getImei();
    }

    public String getBuyUserId () {
        return GameSdkFacade.getInstance().getBuyUserId();
    }

    public String getBuyChannel () {
        return GameSdkFacade.getInstance().getBuyChannel();
    }

    public String getHostUrl (String wxAppId, String userId) {
        return GameSdkFacade.getInstance().getHostUrl(wxAppId, userId);
    }

    public String getTasksActvitys () {
        return GameSdkFacade.getInstance().getTasksActvitys();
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
        return GameSdkFacade.getInstance().getMarketType();
    }

    public void exposure (String event, String params) {
        GameSdkFacade.getInstance().exposure(event, params);
    }

    public String getAdPositionParam (String statid, String key) {
        return GameSdkFacade.getInstance().getAdPositionParam(statid, key);
    }

    public int getBannerHeight (String statid) {
        return GameSdkFacade.getInstance().getBannerHeight(statid);
    }

    public int getIsHarmonyOs () {
        return GameSdkFacade.getInstance().getIsHarmonyOs();
    }

    public String getUnshippedOrderList () {
        return GameSdkFacade.getInstance().getUnshippedOrderList();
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
        return GameSdkFacade.getInstance().getIp();
    }

    public String getCity () {
        return GameSdkFacade.getInstance().getCity();
    }

    public String getAutoNodeInfo () {
        return GameSdkFacade.getInstance().getAutoNodeInfo();
    }

    public void getBlackConfig (String type) {
        GameSdkFacade.getInstance().getBlackConfig(type);
    }

    public String getAndroidId () {
        return GameSdkFacade.getInstance().getAndroidId();
    }

    public String getCustomSwitch (String switchType) {
        return GameSdkFacade.getInstance().getCustomSwitch(switchType);
    }

    public void getChatList () {
        GameSdkFacade.getInstance().getChatList();
    }

    public String getOpenGLVersion () {
        return GameSdkFacade.getInstance().getOpenGLVersion();
    }

    public int getNetState () {
        return GameSdkFacade.getInstance().getNetState();
    }

    public int getCurBatteryLev () {
        return GameSdkFacade.getInstance().getCurBatteryLev();
    }

    public int getChargeStatus () {
        return GameSdkFacade.getInstance().getChargeStatus();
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
        // The token, fourth in this method's own parameters, is passed second to the facade, right
        // after the code and ahead of gamename.
        GameSdkFacade.getInstance().gameSystemLogin(1001, token, gamename, userid, nickname, isnew, sex, stat, hall, customHash, LLLDid, location, otherHash);
    }

    public void gameSystemRegister (String gamename, String userid, String nickname, int isnew, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location, String otherHash) {
        // Registration reuses the login entry point with the same code 1001 but has no token
        // parameter. It supplies an empty string as the first string argument and passes its own
        // parameters after it in declared order.
        GameSdkFacade.getInstance().gameSystemLogin(1001, "", gamename, userid, nickname, isnew, sex, stat, hall, customHash, LLLDid, location, otherHash);
    }

    /**
     * All six values pass through in the same order. No leading code is added, unlike the login,
     * query and report forwards.
     */
    public void gameSystemBind (String uid, String diy_str, String token, String userid, String nickname, int sex) {
        GameSdkFacade.getInstance().gameSystemBind(uid, diy_str, token, userid, nickname, sex);
    }

    public void gameSystemQuery (String gamename, String userid, String nickname, String token, int isnew, int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid, String location, String otherHash) {
        // The same argument mapping as gameSystemLogin, with only the leading code changed to
        // 1002.
        GameSdkFacade.getInstance().gameSystemLogin(1002, token, gamename, userid, nickname, isnew, sex, stat, hall, customHash, LLLDid, location, otherHash);
    }

    public void finishLevel (String level, String result) {
        // Unlike the other forwards, level reports are wrapped in a Runnable and handed to
        // MainThreadRunner.runOnMainThread instead of being called directly, so the facade call
        // may run after this method returns. level and result are captured as effectively final
        // parameters.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().finishLevel(level, result);
            }
        });
    }

    /**
     * Built the same way as finishLevel. level and reason are captured for the Runnable at call
     * time.
     */
    public void failLevel (String level, String reason) {
        MainThreadRunner.runOnMainThread(new Runnable() {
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


    /**
     * Handles event types 1 and 2. One of two fixed suffixes, chosen by status, is appended to
     * info. A null info becomes the text null followed by the suffix.
     */
    public void getUserInfoResultCallUnity(boolean status, String info) {
        if (status) {
            info += StringDecoder.adObject(new byte[]{}, 81);
        } else {
            info += StringDecoder.adObject(new byte[]{}, 82);
        }
        UnityLogger.logError(StringDecoder.adObject(new byte[]{}, 65), StringDecoder.adObject(new byte[]{}, 191) + info);
        // The suffixed info is sent as the single string argument.
        UnityPlayer.UnitySendMessage(ConfigStringDecoder.timer(new byte[]{}, 132), ConfigStringDecoder.timer(new byte[]{}, 192), info);
    }

    public void getUserSysInfo(String param) {
        GameSdkFacade.getInstance().getUserSysInfo(param);
    }

    public String getUuid() {
        return GameSdkFacade.getInstance().getUuid();
    }

    public void getVerForNet() {
        GameSdkFacade.getInstance().getVerForNet();
    }

    public String getVerName() {
        return GameSdkFacade.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return GameSdkFacade.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int type) {
        GameSdkFacade.getInstance().getWeChatInfo(type);
    }

    public String getWifiSSID() {
        return GameSdkFacade.getInstance().getWifiSSID();
    }

    public String getXyxConfigString() {
        return GameSdkFacade.getInstance().getXyxConfigString();
    }

    public boolean grantedPermission(String permission) {
        return GameSdkFacade.getInstance().grantedPermission(permission);
    }

    public void hideUpdateWin() {
        GameSdkFacade.getInstance().hideUpdateWin();
    }

    public boolean identityCardVerification(String name) {
        return GameSdkFacade.getInstance().identityCardVerification(name);
    }

    /**
     * Order matters. The listener holder is bound first. Then gameManager is set and given this
     * activity as context. Only after that is it added as an observer of the Lifecycle that
     * getLifecycle takes from gameLifecycle.
     */
    public void init() {
        app.pay.result.ConfigHolder.ListenerHolder.getSingleton().bind(this);
        this.gameManager = GameSdkFacade.getInstance();
        this.gameManager.initContext(this);
        // addObserver accepts only a LifecycleObserver, so GameSdkFacade is one. From here on it
        // receives the events dispatched by gameLifecycle's Lifecycle.
        this.getLifecycle().addObserver(this.gameManager);
    }

    public void initGameConfig(int count) {
        GameSdkFacade.getInstance().initGameConfig(count);
    }

    public void inviteADReport(int adType) {
        GameSdkFacade.getInstance().inviteADReport(adType);
    }

    public void inviteBindWX(String appID, String appSecret, String name, String phoneNumber) {
        GameSdkFacade.getInstance().inviteBindWX(appID, appSecret, name, phoneNumber);
    }

    public void inviteGetRankInfo() {
        GameSdkFacade.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        GameSdkFacade.getInstance().inviteLogin();
    }

    public void invitePassReport(int levelID) {
        GameSdkFacade.getInstance().invitePassReport(levelID);
    }

    public void inviteShare() {
        GameSdkFacade.getInstance().inviteShare();
    }

    public void inviteVisit() {
        GameSdkFacade.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int waterID, float count) {
        GameSdkFacade.getInstance().inviteWithDraw(waterID, count);
    }

    public boolean isAdBeOpenInLevel(String ad_id, int level) {
        return GameSdkFacade.getInstance().isAdBeOpenInLevel(ad_id, level);
    }

    public boolean isAdReady(String ad_id) {
        return GameSdkFacade.getInstance().isAdReady(ad_id);
    }

    public boolean isAdTypeExist(String ad_id) {
        return GameSdkFacade.getInstance().isAdTypeExist(ad_id);
    }

    public boolean isBillingPointExist(String point) {
        return GameSdkFacade.getInstance().isBillingPointExist(point);
    }

    /**
     * Unlike its neighbours, this reads the gameManager field, so it throws NullPointerException
     * if called before init has run.
     */
    public boolean isExistModule(String moduleID) {
        return this.gameManager.isExistModule(moduleID);
    }

    public boolean isMoreGameBtn() {
        return GameSdkFacade.getInstance().isMoreGameBtn();
    }

    public boolean isPayReady() {
        return GameSdkFacade.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return GameSdkFacade.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int typeID) {
        return GameSdkFacade.getInstance().isSupportSocialAgent(typeID);
    }

    public void kafkaReport(int scene, String params) {
        GameSdkFacade.getInstance().kafkaReport(scene, params);
    }

    /**
     * The facade's callback also carries user info, but only the status is posted, as SceneEvent
     * type 0. The event handler passes it on to loginResultCallUnity.
     */
    public void login(int social) {

        GameSdkFacade.getInstance().login(social, new GameSdkFacade.UserInfoCallback() {
            @Override
            public void onUserInfo(boolean status, String userInfo) {
                EventBus.getDefault().post(new SceneEvent(0, status));
            }
        });
    }

    /**
     * Works like login, but posts type 2 with both the status and the user info. The handler sends
     * it to getUserInfoResultCallUnity, the same as a getUserInfo result.
     */
    public void loginAndGetUserInfo(int social) {
        GameSdkFacade.getInstance().loginAndGetUserInfo(social, new GameSdkFacade.UserInfoCallback() {
            @Override
            public void onUserInfo(boolean status, String userInfo) {
                EventBus.getDefault().post(new SceneEvent(2, status, userInfo));
            }
        });
    }

    /**
     * Handles event type 0. It sends one of two fixed strings chosen by status and no other data.
     */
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
        // Handles event type 21. params is logged and then passed to Unity unchanged.
        Log.e(ConfigStringDecoder.timer(new byte[]{}, 169), StringDecoder.adObject(new byte[]{}, 104) + params);
        UnityPlayer.UnitySendMessage(StringDecoder.adObject(new byte[]{}, 195),
                StringDecoder.adObject(new byte[]{}, 183), params);
    }

    public String nativeGetConfigString() {
        return GameSdkFacade.getInstance().nativeGetConfigString();
    }

    public void netCashAwardCoins(int coin) {
        GameSdkFacade.getInstance().netCashAwardCoins(coin);

    }

    public void netCashBindAL(String code) {
        GameSdkFacade.getInstance().netCashBindAL(code);
    }

    public void netCashBindWX(String _appId, String _appSecret, String name, String phone) {
        GameSdkFacade.getInstance().netCashBindWX(_appId, _appSecret, name, phone);
    }

    public void netCashCustomWithDraw(String wxOpenId, float price) {
        GameSdkFacade.getInstance().netCashCustomWithDraw(wxOpenId, price);
    }

    public void netCashEnterWallet() {
        GameSdkFacade.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        GameSdkFacade.getInstance().netCashGetCoins();

    }

    public void netCashGetNewWithDraw(String wxOpenId, String prepayId, float level) {
        GameSdkFacade.getInstance().netCashGetNewWithDraw(wxOpenId, prepayId, level);
    }

    public void netCashGetPiggly() {
        GameSdkFacade.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        GameSdkFacade.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String wxOpenId) {
        GameSdkFacade.getInstance().netCashGetRecordRequire(wxOpenId);
    }

    public void netCashGetRequireWithDraw(String wxOpenId, String prepayId, int level) {
        GameSdkFacade.getInstance().netCashGetRequireWithDraw(wxOpenId, prepayId, level);
    }

    public void netCashGetUserInfo(String wxOpenId, String nickName) {
        GameSdkFacade.getInstance().netCashGetUserInfo(wxOpenId, nickName);
    }

    public void netCashGetWithDrawConfig() {
        GameSdkFacade.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashLimitWithdraw(int currency, float withdrawalAmount) {
        // Supplies a fixed first argument ahead of currency and amount. The overload taking a
        // String account passes the caller's account in that place instead.
        GameSdkFacade.getInstance().netCashLimitWithdraw(ConfigStringDecoder.timer(new byte[]{}, 126), currency, withdrawalAmount);
    }

    public void netCashLogin() {
        GameSdkFacade.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int coin, String type, int param) {
        GameSdkFacade.getInstance().netCashQuickAward(coin, type, param);
    }

    public void netCashWXLogin(String _appId, String _appSecret, String name, String phone) {
        GameSdkFacade.getInstance().netCashWXLogin(_appId, _appSecret, name, phone);
    }

    public void netCashWithDrawCoins(String type, int itemId, float withdrawalAmount) {
        GameSdkFacade.getInstance().netCashWithDrawCoins(type, itemId, withdrawalAmount);
    }

    public void netCashWithdraw(int currency, float withdrawalAmount) {
        // Same pattern as netCashLimitWithdraw. A fixed first argument is supplied here, and the
        // String overload passes the caller's value.
        GameSdkFacade.getInstance().netCashWithdraw(ConfigStringDecoder.timer(new byte[]{}, 177), currency, withdrawalAmount);
    }

    /**
     * The parameters are final so the Runnable can capture them. extraMap is captured by
     * reference, so changes made to that map before the Runnable runs are visible to the facade.
     */
    public void notifyNotification(final int index, final String content, final long intervalTime,
                                   final int repeatDay, final HashMap<String, String> extraMap) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().notifyNotification(index, content, intervalTime, repeatDay, extraMap);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first. Then gameLifecycle gets the same values, with
        // this activity.
        super.onActivityResult(requestCode, resultCode, data);
        this.gameLifecycle.forwardActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Handles event type 20. The status is written as true or false, then a separator, then
     * params.
     */
    public void onAdStart(boolean status, String params) {
        String message = Boolean.toString(status) + ConfigStringDecoder.timer(new byte[]{}, 146) + params;
        Log.e(ConfigStringDecoder.timer(new byte[]{}, 165), ConfigStringDecoder.timer(new byte[]{}, 222) + message);
        UnityPlayer.UnitySendMessage(StringDecoder.adObject(new byte[]{}, 210), StringDecoder.adObject(new byte[]{}, 108), message);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back handling does not run here.
        // What happens on back is left entirely to gameLifecycle.
        gameLifecycle.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both listeners come from static slots that may be empty, hence the null checks. A
        // configuration change fires the resume listener as well as the config listener.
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
        // The orientation is applied before super.onCreate. An exception while reading the config
        // is swallowed, and setRequestedOrientation is then skipped.
        try {
            setRequestedOrientation(AppConfig.getInstance()
                    .getScreenOrientation());
        } catch (Exception e) {
        }

        // Clears the tap counters, so the hidden area starts with no open window.
        clickStartTime = 0;
        clickTime = 0;
        // EventBus registration, init and gameLifecycle.onCreate follow in that order. init has
        // therefore set gameManager and added it as an observer before gameLifecycle.onCreate
        // runs.
        super.onCreate(savedInstanceState);
        // Register for EventBus events
        EventBus.getDefault().register(UnityBridgeActivity.this);

        // Initialize
        init();

        // Lifecycle onCreate
        gameLifecycle.onCreate(savedInstanceState, UnityBridgeActivity.this);

        // Update settings are applied after init. An exception from the config is swallowed, which
        // skips the rest of this block but not the exit callback below.
        try {
            if (AppConfig.getInstance()
                    .isHideUpdateWin()) {
                hideUpdateWin();
            }

            boolean forceUpdate = AppConfig.getInstance()
                    .isForceUpdate();
            // setForceUpdate is called only when the config says true, so false leaves the
            // facade's current force-update state unchanged.
            if (forceUpdate) {
                GameSdkFacade.getInstance()
                        .setForceUpdate(
                        forceUpdate);
            }
        } catch (Exception e) {
        }
        // The exit callback destroys the Unity player held in the mUnityPlayer field inherited
        // from UnityPlayerActivity. finish is not called on the activity here.
        GameSdkFacade.getInstance().setExitCallBack(new GameSdkFacade.ExitCallBack() {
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
        // Unregistering after super.onDestroy stops SceneEvent, FeedAdView and String events from
        // reaching this instance. gameLifecycle is destroyed last.
        super.onDestroy();
        EventBus.getDefault().unregister(UnityBridgeActivity.this);

        // Lifecycle onDestroy
        gameLifecycle.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When keys are disabled, the event is reported as not handled and super.onKeyDown is
        // skipped.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The same rule as onKeyDown, applied to key releases.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The base class handles the intent first, and then it is forwarded to gameLifecycle with
        // this activity.
        gameLifecycle.onNewIntent(UnityBridgeActivity.this, intent);
    }

    public void onPageEnd(final String pageName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().onPageEnd(pageName);
            }
        });
    }

    public void onPageStart(final String pageName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().onPageStart(pageName);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys are turned off with 0L as the delay, so no key event passes while paused. onResume
        // turns them back on.
        gameManager.setKeyEnable(false, 0L);

        // Lifecycle pause
        gameLifecycle.pause(UnityBridgeActivity.this);
    }

    /**
     * Status codes sent to Unity: 3 for any request code other than 1. For request 1, 0 when every
     * permission was granted, 1 when one was denied and no rationale should be shown, and 2 when
     * one was denied and a rationale should be shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes return early, before super.onRequestPermissionsResult runs, so the
        // base class only sees request code 1.
        if (requestCode != 1) {
            this.requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        // For request code 1 below API 23, nothing is sent to Unity, but super is still called.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissionDismiss = false;
            // A single denial is enough to set the flag. The loop keeps going, but the result
            // cannot change back.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            // An empty permissions array leaves the flag false, so Unity gets status 0 with an
            // empty array.
            if (!hasPermissionDismiss) {
                this.requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);

            } else {

                //如果用户没有授权，那么应该说明意图
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    // The rationale check looks only at the first permission in the request,
                    // whichever one was denied. For example, when only the second permission was
                    // denied, the first one's answer still picks between status 1 and 2.
                    this.requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);

                } else {
                    this.requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                }
            }
        }
        // The base class is called only on the request-code-1 path, after Unity has been sent its
        // status.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);//回调方法
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keys are turned back on only if the facade's isKey says so. The delay passed is 600L,
        // where setKeyEnable below passes 0L.
        gameManager.setKeyEnable(gameManager.isKey(), 600L);
        // Lifecycle resume
        gameLifecycle.resume(UnityBridgeActivity.this);

        // Calling onWindowFocusChanged(true) directly makes gameLifecycle.maybeShowAd run on every
        // resume, even without a focus change from the platform.
        onWindowFocusChanged(true);
        // test() builds and adds a new hidden tap area each time it is called, and it is called on
        // every resume.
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
        // Both gains and losses of focus are forwarded, with the flag passed as it is.
        gameLifecycle.maybeShowAd(hasFocus);
        UnityLogger.logDebug(TAG,
                ConfigStringDecoder.busy(new byte[]{}, 105));
    }


    /**
     * The open methods that show screens pass a Runnable to MainThreadRunner. Others, such as
     * openAuth and openDB, call the facade directly on the calling thread.
     */
    public void openActivityNotice() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openActivityPage();
            }
        });
    }

    public void openActivityWeb(final String str, final String str2) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openActivityWeb(str, str2);
            }
        });
    }

    public void openAd(final String str) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openAd(str);
            }
        });
    }

    public void openAppraise() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openAppraise();
            }
        });
    }


    /**
     * Called directly, not through MainThreadRunner.
     */
    public void openAuth() {
        GameSdkFacade.getInstance()
                .openAuth();
    }

    public void openAutoPos(String str) {
        GameSdkFacade.getInstance()
                .openAutoPos(str);
    }

    public void openClientCenter(String str, String str2, boolean flag) {
        GameSdkFacade.getInstance()
                .openClientCenter(str, str2, flag);
    }

    public void openDB() {
        GameSdkFacade.getInstance()
                .openDB();
    }

    /**
     * Returns the facade's int result for the link unchanged. openZfbDp uses the same facade call.
     */
    public int openDeepLink(String str) {
        return GameSdkFacade.getInstance()
                .openDeepLink(str);
    }

    public void openDialogWeb(final String str, final String str2) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openDialogWeb(str, str2);
            }
        });
    }

    public void openExitGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openExitGame();
            }
        });
    }

    public void openFeedback() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openFeedback();
            }
        });
    }

    public void openInnerUrl(final String str) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openInnerUrl(str);
            }
        });
    }

    public void openIntegralActivity() {
        GameSdkFacade.getInstance()
                .openIntegralActivity();
    }

    public void openMarket(final String str) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openMarket(str);
            }
        });
    }

    public void openMarketPlus(final String str, final String str2) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openMarketPlus(str, str2);
            }
        });
    }

    public void openMiniProgram(final String str, final String str2) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openMiniProgram(str, str2);
            }
        });
    }

    public void openMoreGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openMoreGame();
            }
        });
    }

    /**
     * The parameter is final, but it is passed directly without a Runnable.
     */
    public void openNewIntegralActivity(final String str) {
        GameSdkFacade.getInstance()
                .openNewIntegralActivity(str);
    }

    public void openNewIntegralActivityV3(final String str) {
        GameSdkFacade.getInstance()
                .openNewIntegralActivityV3(str);
    }


    //开启通知权限设置页面
    public boolean openNotificationSettings() {
        return GameSdkFacade.getInstance()
                .openNotificationSettings();
    }

    public void openPrivacyPolicy() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openPrivacyPolicy();
            }
        });
    }


    // 打开QuestionH5问卷
    public void openQuestionH5(final String urlStr) {
        GameSdkFacade.getInstance()
                .openQuestionH5(urlStr);
    }

    public void openQuestionnaire(final String str) {
        GameSdkFacade.getInstance()
                .openQuestionnaire(str);
    }

    public void openRank() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openRank();
            }
        });
    }

    // 打开问卷H5
    public void openSurveyH5(final String urlStr) {
        GameSdkFacade.getInstance()
                .openSurveyH5(urlStr);
    }

    public void openUrl(final String str) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openUrl(str);
            }
        });
    }

    public void openUserAgreement() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance()
                        .openUserAgreementNoCompany();
            }
        });
    }

    /**
     * The callback's state flag is not used. The JSON in str is read for two string fields, and
     * whatever the first failure leaves unread is sent as an empty string.
     */
    public void openWxCustomer(final String str, final String str2) {
        GameSdkFacade.getInstance()
                .openWxCustomer(str, str2, new GameSdkFacade.UserInfoCallback() {
                    @Override
                    public void onUserInfo(boolean state, String str) {
                        // Both values start empty, so a failed parse still posts an event with two
                        // empty strings.
                        String secondArg = "";
                        String firstArg = "";
                        JSONObject object = null;
                        try {
                            object = new JSONObject(str);
                            // getString throws JSONException when a field is missing. A missing
                            // first field therefore leaves both values empty, while a missing
                            // second field keeps the first.
                            firstArg = object.getString(StringDecoder.busy(new byte[]{}, 137));
                            secondArg = object.getString(StringDecoder.busy(new byte[]{}, 196));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Posted as type 22, so openWxCustomerResultCallUnity runs through the
                        // event handler with the two values in this order.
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

        // Handles event type 22. It sends msgType and code joined by a separator.
        StringBuilder sb = new StringBuilder();
        sb.append(msgType);
        sb.append(StringDecoder2.decode(new byte[]{}, 176));
        sb.append(code);

        LogUtil.log(StringDecoder2.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 211) + sb.toString());
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 77), StringDecoder2.decode(new byte[]{}, 159), sb.toString());
    }

    /**
     * The five-argument form. The six-argument overload calls openYsAdLimitSize instead.
     */
    public void openYsAd(String adId, int type, int num, int clickStatus, int loadTimes) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // num is not passed on
                GameSdkFacade.getInstance().openYsAd(adId, type, clickStatus, loadTimes);
            }
        });

    }

    /**
     * 打开支付宝链接
     */
    public int openZfbDp() {

        // Reads an asset file through getAssetsFileData and passes its entire content to
        // openDeepLink. The result is whatever openDeepLink returns for that content.
        String str = getAssetsFileData(StringDecoder.decode(new byte[]{}, 5));
        return GameSdkFacade.getInstance().openDeepLink(str);
    }

    /**
     * One of many orderPay overloads. Unity picks among them by argument count and types, and
     * every one passes its call to MainThreadRunner.
     */
    public void orderPay(final int payNum) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(payNum);
            }
        });
    }

    public void orderPayWithType(final int payNum, final int payMoneyNum, final int type, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPayWithType(payNum, payMoneyNum, type, orderId);
            }
        });
    }

    /**
     * 拉取应用安装记录
     */
    public void pullLaunchAppList(String nodeId) {
        GameSdkFacade.getInstance().pullLaunchAppList(nodeId);
    }

    public void pvpAdReport(int type) {
        GameSdkFacade.getInstance().pvpAdReport(type);
    }

    public void pvpBindWX(String wxCode, String wxAccessToken, String extData) {
        GameSdkFacade.getInstance().pvpBindWX(wxCode, wxAccessToken, extData);
    }

    public void pvpGameStart(String jsonData) {
        GameSdkFacade.getInstance().pvpGameStart(jsonData);
    }

    public void pvpLogin(String wxCode, String wxAccessToken, String extData) {
        GameSdkFacade.getInstance().pvpLogin(wxCode, wxAccessToken, extData);
    }

    public void pvpReceiveAward(String jsonData) {
        GameSdkFacade.getInstance().pvpReceiveAward(jsonData);
    }

    public void pvpTicketReport(int ticketId, int ticketCount) {
        GameSdkFacade.getInstance().pvpTicketReport(ticketId, ticketCount);
    }

    public void pvpWithDraw(String jsonData) {
        GameSdkFacade.getInstance().pvpWithDraw(jsonData);
    }

    /**
     * offset and limit are passed unchecked, so any range rules are left to the facade.
     */
    public void pvpWithDrawList(int offset, int limit) {
        GameSdkFacade.getInstance().pvpWithDrawList(offset, limit);
    }

    /**
     * 发送用户调查信息回调
     */
    public void questionnaireUnity(boolean isSuccess) {
        // Handles event type 27. Joining with an empty string sends the boolean as true or false.
        LogUtil.logError(TAG, StringDecoder.decode(new byte[]{}, 177) + isSuccess);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 21), isSuccess + "");
    }

    public boolean redeemEnable() {
        return GameSdkFacade.getInstance().redeemEnable();
    }

    /**
     * 查询补单订单
     */
    public void replenishmentPayOrder() {
        GameSdkFacade.getInstance().replenishmentPayOrder();
    }

    public void reportAbTestAction(String msg) {
        GameSdkFacade.getInstance().reportAbTestAction(msg);
    }

    public void reportBalance(int clickStatus, int cashNum) {
        GameSdkFacade.getInstance().reportBalance(clickStatus, cashNum);
    }

    public void reportIntegral(String msg) {
        GameSdkFacade.getInstance().reportIntegral(msg);
    }

    public void reportUserData(String msg) {
        GameSdkFacade.getInstance().reportUserData(msg);
    }

    /**
     * Handles event type 23. The three parts are joined with #, so gameId g1 and code 0 give g1,
     * the success word and message, each separated by #.
     */
    public void reportUserDataCallUnity(String gameId, int code, String message) {
        LogUtil.logError(TAG, message);
        // Code 0 picks one status word. Every other code, negative values included, picks the
        // other.
        String status = code == 0 ? StringDecoder.decode(new byte[]{}, 146) : StringDecoder2.decode(new byte[]{}, 230);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 157), gameId + "#" + status + "#" + message);
    }

    public void reportUserGameInfo(final String newAliId, final String identity, final int level, final String name, final String regTime, final String gameName, final int buildNum, final int totalPay, final String channelId) {
        GameSdkFacade.getInstance().reportUserGameInfo(newAliId, identity, level, name, regTime, gameName, buildNum, totalPay, channelId);
    }

    /**
     * 请求Apk更新回调
     *
     * @param callInfo
     */
    public void requestApkUpdateCallUnity(String callInfo) {
        // Handles event type 17. callInfo is sent unchanged.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 12), callInfo);
    }

    /**
     * 请求CDKEY回调
     *
     * @param gameId
     */
    public void requestCDKeyCallUnity(String gameId, String code, String CDKey) {
        // Handles event type 14. gameId, code and CDKey are joined in that order with separators.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 238), gameId + StringDecoder2.decode(new byte[]{}, 203) + code + StringDecoder2.decode(new byte[]{}, 249) + CDKey);
    }

    /**
     * 请求提现信息回调
     *
     * @param type 提现类型
     */
    public void requestCashInfoCallUnity(int type, int cashNum, String callInfo) {
        // Handles event type 5. The order sent is callInfo, then type, then cashNum, which differs
        // from the parameter order.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 110), callInfo + StringDecoder.decode(new byte[]{}, 152) + type + StringDecoder2.decode(new byte[]{}, 58) + cashNum);
    }

    /**
     * 请求游戏参数回调
     *
     * @param gameId 游戏id
     * @param code   状态码
     */
    public void requestGameParamCallUnity(String gameId, int code) {
        // Handles event type 4. Only code reaches Unity, and gameId is not sent. For code 3, Unity
        // gets the string 3.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 154), code + "");
    }

    /**
     * 请求获取游戏节点回调
     */
    public void requestGetNodeInfoCallUnity() {
        LogUtil.trace(StringDecoder.decode(new byte[]{}, 107), StringDecoder2.decode(new byte[]{}, 76));
        // Handles event type 18 and sends an empty string, because the event has no data.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 40), StringDecoder2.decode(new byte[]{}, 116), "");
    }

    public void requestGetSceneNameCallUnity() {
        // Handles event type 9 and sends an empty string.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 44), StringDecoder2.decode(new byte[]{}, 100), "");
    }

    /**
     * 请求获取群组介绍信息回调
     *
     * @param statusCode 返回状态码
     */
    public void requestHbGroupInfoCallUnity(int statusCode, String groupId, String qrCodeImage) {
        // Handles event type 12. statusCode, groupId and qrCodeImage are joined in that order.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 225), statusCode + StringDecoder2.decode(new byte[]{}, 235) + groupId + StringDecoder.decode(new byte[]{}, 173) + qrCodeImage);
    }

    /**
     * 请求获取积分信息回调
     *
     * @param info   返回信息
     * @param status 返回状态
     */
    public void requestIntegralDataCallUnity(String info, String status) {
        // Handles event type 6. info and status are joined by a separator.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 100), info + StringDecoder2.decode(new byte[]{}, 53) + status);
    }

    /**
     * 请求分享游戏回调
     *
     * @param code     返回状态码
     */
    public void requestInviteInfoCallUnity(int code, String shareNum, String shareUrl) {
        // Handles event type 8. code, shareNum and shareUrl are joined in that order.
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
        // Handles event type 7. It has the same three-part shape as requestInviteInfoCallUnity,
        // with its own target and separators.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 55), status + StringDecoder.decode(new byte[]{}, 3) + shareNum + StringDecoder2.decode(new byte[]{}, 112) + shareUrl);
    }

    /**
     * 申请所需权限
     *
     * @param nodeId
     */
    public void requestPermissions(String nodeId) {
        GameSdkFacade.getInstance().requestPermissions(nodeId);
    }


    /**
     * 请求推送信息回调Unity
     */
    public void requestPushInfoCallUnity(boolean PushInfoState) {
        // Handles event type 3. Only one of two fixed strings is sent, chosen by the flag.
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
        // Handles event type 15. time, type and DeviceID are joined in that order.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 164), time + StringDecoder.decode(new byte[]{}, 179) + type + StringDecoder.decode(new byte[]{}, 232) + DeviceID);
    }

    /**
     * 请求发送问卷调查消息
     */
    public void requestQuestionCallUnity(String result, String msg) {
        // Handles event type 13. result and msg are joined by a separator.
        UnityPlayer.UnitySendMessage(ConfigStringDecoder.decode(new byte[]{}, 84), ConfigStringDecoder.decode(new byte[]{}, 0), result + StringDecoder.decode(new byte[]{}, 137) + msg);
    }

    /**
     * 请求发送问卷调查消息
     */
    public void requestSurveyCallUnity(String result, String msg) {
        // Handles event type 16. It works like requestQuestionCallUnity, with a different target
        // and separator.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 232), ConfigStringDecoder.decode(new byte[]{}, 129), result + StringDecoder.decode(new byte[]{}, 242) + msg);
    }


    /**
     * 请求远端配置
     */
    public void requestXyxConfig(String groupId) {
        GameSdkFacade.getInstance().requestXyxConfig(groupId);
    }

    /**
     * 设置阿里云配置数据
     */
    public void setALiYunUpData(String value) {
        GameSdkFacade.getInstance().setALiYunUpData(value);
    }

    /**
     * 设置账户id
     */
    public void setAccountId(String id) {
        GameSdkFacade.getInstance().setAccountId(id);
    }

    /**
     * 设置认证强制关闭
     */
    public void setAuthForceClose(boolean isAuthHandClose) {
        GameSdkFacade.getInstance().setAuthForceClose(isAuthHandClose);
    }

    /**
     * 设置通用参数
     * **/
    public void setCommonParameter(String parameter) {
        GameSdkFacade.getInstance().setCommonParameter(parameter);
    }

    /**
     * 订单入库状态开关
     */
    public void setConsumeOrderSwitch(boolean isOpen) {
        GameSdkFacade.getInstance().setConsumeOrderSwitch(isOpen);
    }


    /**
     * 设置调试模式
     */
    public void setDebug(boolean isDebug) {
        GameSdkFacade.getInstance().setDebug(isDebug);
    }

    /**
     * 设置域名类型
     */
    public void setDomainType(int type) {
        GameSdkFacade.getInstance().setDomainType(type);
    }

    /**
     * 设置游戏名称
     * **/
    public void setGameName(String name) {
        GameSdkFacade.getInstance().setGameName(name);
    }

    /**
     * 设置游戏系统地址
     */
    public void setGameSystemUrl(String url) {
        // Supplies a fixed second argument. The two-string overload passes the caller's optInfo in
        // that place, with urlAddress first.
        GameSdkFacade.getInstance().setGameSystemUrl(url, StringDecoder.decode(new byte[]{}, 184));

    }

    /**
     * 设置隐藏AD控制字段
     */
    public void setHideAdFlag(int AdFlag) {
        GameSdkFacade.getInstance().setHideAdFlag(AdFlag);
    }

    /**
     * 按键使能/去使能，不延时
     */
    public void setKeyEnable(boolean isEnable) {
        // Always passes 0L, the same value onPause uses, while onResume passes 600L.
        GameSdkFacade.getInstance().setKeyEnable(isEnable, 0L);
    }

    /**
     * 设置是否打印log
     */
    public void setLogFlag(boolean isDebugLog) {
        GameSdkFacade.getInstance().setLogFlag(isDebugLog);
    }

    /**
     * 设置节点信息
     * **/
    public void setNodeInfo(String isClose) {
        GameSdkFacade.getInstance().setNodeInfo(isClose);
    }

    /**
     * 支付优先级设置  微信
     */
    public void setPayWxFirst() {
        GameSdkFacade.getInstance().setPayWxFirst();
    }

    /**
     * 支付优先级设置  支付宝
     */
    public void setPayZfbFirst() {
        GameSdkFacade.getInstance().setPayZfbFirst();
    }

    /**
     * 设置场景名
     */
    public void setSceneName(String sceneName) {
        GameSdkFacade.getInstance().setSceneName(sceneName);
    }

    /**
     * 统计上报参数
     **/
    public void setTjParameter(String parameter) {
        GameSdkFacade.getInstance().setTjParameter(parameter);
    }

    /**
     * 进度上报
     **/
    public void setTrackArtifact(String TrackArtifact) {
        GameSdkFacade.getInstance().setTrackArtifact(TrackArtifact);
    }

    /**
     * 分享
     **/
    public void share(HashMap<String, String> parame) {
        // parame is captured by reference, so the facade sees the map as it is when the Runnable
        // runs.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().share(parame);
            }
        });
    }

    /**
     * 振动接口
     **/
    public void shockPhone() {
        GameSdkFacade.getInstance().shockPhone();
    }

    /**
     * 按指定时长振动
     **/
    public void shockPhoneTime(long time) {
        GameSdkFacade.getInstance().shockPhoneTime(time);
    }

    /**
     * 显示信息流广告
     */
    public void showMsgAD(String x, String y) {
        GameSdkFacade.getInstance().showMsgAD(x, y);
    }

    /**
     * 支付失败的弹框
     **/
    public void showPayFailDialog() {
        GameSdkFacade.getInstance().showPayFailDialog();
    }

    /**
     * 显示提示框的接口
     **/
    public void showToast(String content) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().showToast(content);
            }
        });
    }

    /**
     * 显示调试弹出框
     */
    public void showYXDebugDialog() {
        // Calls the facade's dialog method, which takes no arguments.
        GameSdkFacade.getInstance().dialog();
    }

    /**
     * 游戏进度埋点接口
     */
    public void startLevel(String level) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().startLevel(level);
            }
        });
    }


    /**
     * 在右上角添加透明点击区域，2秒内连续点击5次时通过反射打开配置的入口
     */
    public void test() {
        // A FrameLayout with a transparent background is the tap target. It draws nothing but
        // still receives clicks.
        FrameLayout btn = new FrameLayout(UnityBridgeActivity.this);
        btn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long endTime = System.currentTimeMillis();
                // The window is measured from the first tap, not the last. Taps at 0, 400, 800,
                // 1200 and 1600 ms trigger on the fifth. A tap 2000 ms or more after the first
                // starts a new count at 1.
                if (endTime - clickStartTime < 2000) {
                    clickTime += 1;
                    if (clickTime >= 5) {
                        // The counters are cleared before the reflective call, so the next tap
                        // starts a new window whether or not the call succeeds.
                        clickTime = 0;
                        clickStartTime = 0;
                        UnityLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, 58));
                        // The class name comes from AbTestConfig at tap time. A null or unknown
                        // name makes Class.forName throw, and the catch below logs it.
                        String className = AbTestConfig.getInstance().lookup(ConfigStringDecoder.decode(new byte[]{}, 206));
                        UnityLogger.logInfo(TAG, ConfigStringDecoder.decode(new byte[]{}, 98) + className);
                        try {
                            Object obj;
                            Method method;
                            Class clazz = Class.forName(className);
                            // newInstance needs an accessible no-argument constructor, or it
                            // throws.
                            obj = clazz.newInstance();
                            Class[] parameterTypes = new Class[]{Activity.class};
                            Object[] parameter = new Object[]{UnityBridgeActivity.this};
                            // The method name is looked up with a fallback value as the second
                            // argument. If the result is still empty, another fixed default is
                            // used.
                            String methodName = AbTestConfig.getInstance().lookup(StringDecoder.decode(new byte[]{}, 198), ConfigStringDecoder.decode(new byte[]{}, 105));
                            if (TextUtils.isEmpty(methodName)) {
                                methodName = StringDecoder.decode(new byte[]{}, 5);
                            }
                            // getMethod finds only public methods, inherited ones included, whose
                            // single parameter type is exactly Activity.
                            method = clazz.getMethod(methodName, parameterTypes);
                            // The method is invoked on the new instance with this activity. An
                            // exception inside it arrives wrapped in InvocationTargetException and
                            // is only logged.
                            method.invoke(obj, parameter);
                        } catch (Exception ex) {
                            UnityLogger.logInfo(TAG, ConfigStringDecoder.decode(new byte[]{}, 188) + ex.toString());
                        }
                    }
                } else {
                    // A tap outside the window becomes the first tap of a new window starting now.
                    clickTime = 1;
                    clickStartTime = endTime;
                }
                // Every tap logs the current count, including the 0 left after a trigger.
                UnityLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, 89) + clickTime);
            }
        });
        // The area is 10 dp wide and 60 dp tall, converted to pixels by DisplayUtils.dp2px, and
        // pinned to the top right.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dp2px(UnityBridgeActivity.this, 10.0F), DisplayUtils.dp2px(UnityBridgeActivity.this, 60.0F));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        // addContentView adds the area on top of the existing content, without replacing it.
        UnityBridgeActivity.this.addContentView(btn, params);
    }

    /**
     * 将未发货信息回调Unity
     */
    public void unshippedCallUnity(String msg, String extra) {
        // Handles event type 26. It logs both values, then sends a prefix, msg, a separator and
        // extra.
        UnityLogger.logError(TAG, ConfigStringDecoder.decode(new byte[]{}, 41) + msg + StringDecoder.decode(new byte[]{}, 24) + extra);
        UnityPlayer.UnitySendMessage(ConfigStringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 222), ConfigStringDecoder.decode(new byte[]{}, 227) + msg + ConfigStringDecoder.decode(new byte[]{}, 145) + extra);
    }

    /**
     * 更新后台广告信息接口
     */
    public void updateADCfg() {
        GameSdkFacade.getInstance().updateADCfg();
    }

    /**
     * 入库接口
     */
    public void updateOrderState(String orderInfo) {
        GameSdkFacade.getInstance().updateOrderState(orderInfo);
    }


    /**
     * 充值接口 V3
     */
    public void updateOrderStateV3(String orderInfo) {
        GameSdkFacade.getInstance().updateOrderStateV3(orderInfo);
    }

    /**
     * 请求兑换CD-key
     */
    public void useCDKey(String cdKey) {
        GameSdkFacade.getInstance().useCDKey(cdKey);
    }



    public String wordFilter(String word) {
        return GameSdkFacade.getInstance().wordFilter(word);
    }

    public void wordFilterUpdate() {
        GameSdkFacade.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean is_ready, String playMediaJson) {
        GameSdkFacade.getInstance().xyxAdClickExposure(is_ready, playMediaJson);
    }

    /**
     * This overload reaches the facade's four-argument bonus. The two-argument TJBonus reaches a
     * different overload.
     */
    public void TJBonus(String itemName, int count, double price, int currencyType) {
        GameSdkFacade.getInstance().bonus(itemName, count, price, currencyType);
    }

    public void TJCustomEvent(String eventId, String jsonstr) {
        GameSdkFacade.getInstance().TJCustomEvent(eventId, jsonstr);
    }

    public void TJEventValue(String content, String eventName, int type) {
        try {
            // eventName holds JSON text. A null or empty value does nothing, and no event is
            // reported.
            if (!TextUtils.isEmpty(eventName)) {
                HashMap<String, String> hashMap = new HashMap<>();
                JSONObject obj = new JSONObject(eventName);
                Iterator<?> iterator = obj.keys();

                while (iterator.hasNext()) {
                    // Keys are taken in the JSONObject's own iteration order. A JSONObject cannot
                    // hold duplicate keys, so each key is put once.
                    String o = iterator.next().toString();
                    String j = obj.getString(o);
                    // Empty keys are skipped. getString returns numbers and booleans as their
                    // text, so {"n":5} stores n as the string 5.
                    if (!TextUtils.isEmpty(o)) {
                        hashMap.put(o, j);
                    }
                }
                // -1 means a plain custom event without a value
                if (type == -1) {
                    GameSdkFacade.getInstance().TJCustomEvent(content, hashMap);
                } else {
                    GameSdkFacade.getInstance().TJEventValue(content, hashMap, type);
                }
            }
        } catch (Exception e) {
            // A malformed JSON string is printed here, and no event reaches the facade.
            e.printStackTrace();
        }
    }

    public void TJPay(String orderId, String lineItemName, int paymentType) {
        // Both strings must parse as doubles. For example, 6 and 0.5 become 6.0 and 0.5. A
        // non-numeric string throws NumberFormatException to the caller, because nothing here
        // catches it.
        GameSdkFacade.getInstance().TJPay(Double.parseDouble(orderId), Double.parseDouble(lineItemName), paymentType);
    }

    public void TJPayAndBuy(String orderId, String itemId, int itemNumber, String unitPrice, int paymentType) {
        // orderId and unitPrice are parsed as doubles under the same rule as TJPay. itemId,
        // itemNumber and paymentType pass through as they are.
        GameSdkFacade.getInstance().TJPayAndBuy(Double.parseDouble(orderId), itemId, itemNumber, Double.parseDouble(unitPrice), paymentType);
    }

    public void gameSystemLogin(String id, String account, String nickname, int age, int sex, int degree, int score, HashMap<String, String> extra, String androidcode, String appid, String apikey) {
        // An overload with a different parameter list. It passes code 1001 and an empty string,
        // then its own eleven parameters in declared order.
        GameSdkFacade.getInstance().gameSystemLogin(1001, "", id, account, nickname, age, sex, degree, score, extra, androidcode, appid, apikey);
    }

    public void gameSystemQuery(String id, String account, String nickname, String extra, int sex, int score, int age, int degree, String androidcode, String appid, String apikey, String agent_session_Id) {
        // Unlike the other query forms, no empty string is inserted. Its twelve parameters follow
        // code 1002 directly, in declared order.
        GameSdkFacade.getInstance().gameSystemLogin(1002, id, account, nickname, extra, sex, score, age, degree, androidcode, appid, apikey, agent_session_Id);
    }

    public void gameSystemReport(String level, int amount, int gold, int clue, String extra, String androidcode, String appid) {
        // Passes code 2001 and then its seven parameters in declared order.
        GameSdkFacade.getInstance().gameSystemReport(2001, level, amount, gold, clue, extra, androidcode, appid);
    }

    public void netCashGetRequireWithDraw(String Account, String Phoned, float AdPatten) {
        // Passes the three values unchanged to the facade's String-first overload.
        GameSdkFacade.getInstance().netCashGetRequireWithDraw(Account, Phoned, AdPatten);
    }

    public void netCashLimitWithdraw(String Account, int Amount, float AdPatten) {
        GameSdkFacade.getInstance().netCashLimitWithdraw(Account, Amount, AdPatten);
    }

    public void netCashWithdraw(String Account, int Amount, float AdPatten) {
        GameSdkFacade.getInstance().netCashWithdraw(Account, Amount, AdPatten);
    }

    /**
     * The five-argument form of openAd. The one-argument form reaches a different facade overload.
     */
    public void openAd(final String adId, final int boolean1, final int adWidth, final int adHight, final int number) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openAd(adId, boolean1, adWidth, adHight, number);
            }
        });
    }

    public void openFeedback(final String gameId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openFeedback(gameId);
            }
        });
    }

    /**
     * Reaches openYsAdLimitSize with all six values. The five-argument openYsAd calls openYsAd
     * instead.
     */
    public void openYsAd(final String key, final int flag, final int width, final int height, final int number, final int type) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openYsAdLimitSize(key, flag, width, height, number, type);
            }
        });
    }

    public void orderPay(final int type, final int channel) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(type, channel);
            }
        });
    }

    public void setGameSystemUrl(String optInfo, String urlAddress) {
        // The two strings are swapped. urlAddress goes first and optInfo second, matching the
        // one-argument form where the url comes first.
        GameSdkFacade.getInstance().setGameSystemUrl(urlAddress, optInfo);
    }

    /**
     * Converts a JSON object string into a map and then shares it. On bad JSON the error is
     * printed and nothing is shared.
     */
    public void share(String params) {
        try {
            JSONObject obj = new JSONObject(params);
            Iterator<String> iterable = obj.keys();
            HashMap<String, String> p = new HashMap<>();
            while (iterable.hasNext()) {
                String key = iterable.next();
                // getString returns numbers and booleans as their text, so every value arrives as
                // a String.
                p.put(key, obj.getString(key));
            }
            // The map is fully built before the Runnable is created, so the share sees every
            // entry.
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    GameSdkFacade.getInstance().share(p);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void TJCustomEvent(String key, HashMap<String, String> value) {
        GameSdkFacade.getInstance().TJCustomEvent(key, value);
    }

    public void gameSystemLogin(String account, String uid, String authKeyCode, int authType, int methodType, int generateAntiAddictionReportMode, int hwAppSecKeyVersion, String agentSessionId, String rechargeCodeList, String authTimestamp, String clientIpAddr) {
        // Passes code 1001 and an empty string, then all eleven parameters in declared order.
        GameSdkFacade.getInstance().gameSystemLogin(1001, "", account, uid, authKeyCode, authType, methodType, generateAntiAddictionReportMode, hwAppSecKeyVersion, agentSessionId, rechargeCodeList, authTimestamp, clientIpAddr);
    }
    public void gameSystemQuery(String account) {
        // The single-argument query fills every field except the account with empty strings and
        // zeros.
        GameSdkFacade.getInstance().gameSystemLogin(1002, "", account, "", "", 0, 0, 0, 0, "", "", "", "");
    }
    public void openFeedback(String feedbackId, String lh_fbv_id) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openFeedback(feedbackId, lh_fbv_id);
            }
        });

    }

    /**
     * Each orderPay overload differs only in which facade orderPay overload it reaches. All are
     * passed to MainThreadRunner.
     */
    public void orderPay(final int payType, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(payType, orderId);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(payType, channel, orderId);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final int exitType, final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(payType, channel, exitType, orderId);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final String productId, final String productName, final int productNumber, final String subMerchantId, final String gameRoleId, final String gameRoleName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(payType, channel, productId, productName, productNumber, subMerchantId, gameRoleId, gameRoleName);
            }
        });
    }

    public void orderPay(final int payType, final int channel, final String tag0, final String tag1, final int tag2, final String tag3, final String tag4, final String tag5, final String tag6) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(payType, channel, tag0, tag1, tag2, tag3, tag4, tag5, tag6);
            }
        });
    }

    /**
     * params is captured by reference, so the facade sees the map as it stands when the Runnable
     * runs.
     */
    public void orderPay(final HashMap<String, String> params) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(params);
            }
        });
    }

    public void orderPay(final int payType, final HashMap<String, String> params) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(payType, params);
            }
        });
    }

    public void orderPay(final String orderId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(orderId);
            }
        });
    }


    /**
     * A third EventBus subscriber. It receives every String posted on the bus, not only ones meant
     * for it, and ignores strings that match none of the three markers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        // The markers are checked in order, and only the first match is handled. An empty or null
        // message matches none of them.
        if (!TextUtils.isEmpty(message) && message.contains(ConfigStringDecoder.decode(new byte[]{}, 148))) {
            // split treats its argument as a regular expression, and index 1 is only the piece
            // between the first and second separator. A message without the separator gives one
            // piece, so index 1 throws ArrayIndexOutOfBoundsException.
            message = message.split(ConfigStringDecoder.decode(new byte[]{}, 106))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 238), message);
        } else if (!TextUtils.isEmpty(message) && message.contains(ConfigStringDecoder.decode(new byte[]{}, 55))) {
            message = message.split(StringDecoder.decode(new byte[]{}, 70))[1];
            // This branch and the next add a fixed prefix before the extracted piece. The first
            // branch sends the piece alone.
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
