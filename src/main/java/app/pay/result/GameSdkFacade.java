package app.pay.result;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import adsdk.core.internal.stats.manager.StatsManager;
import app.pay.base.base.result.AppConfig;
import com.csjh.mi.R;
import com.csjh.mi.server.GameServerClient;
import com.d.analytics.AnalyticsManager;
import com.game.sdk.XiaomiSdkHelper;
import com.privolix.WebViewActivity;
import com.ralmevio.AgreementActivity;
import com.selnedor.NoticeActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.pay.PayResultCallback;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.VerifyFlagStore;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;
import core.base.util.common.registry.Registry;
import core.base.util.common.registry.entry.AdService;
import core.sdk.task.common.ExitGameHolder;
import core.sdk.task.common.PayParams;
import core.sdk.task.user.UserInfo;
import core.sdk.task.user.UserManager;
import jalroLia.app.AgreementStore;
import jalroLia.core.util.display.notch.CutoutHelper;
import jalroLia.platform.common.common.agreement.AgreementHelper;
import jalroLia.platform.net.StringDecoder2.util.IpCityStore;
import jalroLia.platform.net.StringDecoder2.util.MainHandler;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.app.common.support.download.DownloadTaskManager;

/**
 * The game-SDK facade that the Unity activity calls. It is bound to the activity (initContext) and
 * observes its lifecycle; results reach Unity as SceneEvent posts on the EventBus.
 */
public class GameSdkFacade implements DefaultLifecycleObserver {
    private static final GameSdkFacade INSTANCE = new GameSdkFacade();

    public interface UserInfoCallback {
        void onUserInfo(boolean result, String info);
    }

    public interface ExitCallBack {
        void onExit();
    }

    private Activity activity;
    private ExitCallBack exitCallBack;
    private boolean keyEnable;
    private long keyEnableTime;
    private boolean forceUpdate;
    private boolean updateWinHidden;
    // the channel plugin (pay and sign-in), made by the Application at start
    private XiaomiSdkHelper payPlugin;
    private boolean consumeOrderSwitch;
    private boolean debug;

    public static GameSdkFacade getInstance() {
        return INSTANCE;
    }

    // ---- host: binding, lifecycle, keys, exit, update window ----

    public void initContext(Activity activity) {
        this.activity = activity;
        payPlugin.isAvailable(activity);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        payPlugin.onResume(activity);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        payPlugin.onPause(activity);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        payPlugin.onStop(activity);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner == activity) {
            activity = null;
            exitCallBack = null;
            keyEnable = false;
        }
    }

    // keys are on once the delay given to setKeyEnable has passed
    public boolean getKeyEnable() {
        return keyEnable && SystemClock.uptimeMillis() >= keyEnableTime;
    }

    public void setKeyEnable(boolean enable, long delayMillis) {
        keyEnable = enable;
        keyEnableTime = SystemClock.uptimeMillis() + delayMillis;
    }

    public boolean isKey() {
        return AppConfig.getInstance().isKeyEnable();
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public void applicationExit() {
        if (exitCallBack != null) {
            exitCallBack.onExit();
        }
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void hideUpdateWin() {
        updateWinHidden = true;
    }

    // ---- pay, orders, login and account ----
    // Pay and sign-in go through the channel plugin; order records are kept on the game's server.

    public void createPayPlugin() {
        payPlugin = new XiaomiSdkHelper();
    }

    public void orderPay(int payNum) {
        pay(payNum, null, null, null);
    }

    public void orderPay(int type, int channel) {
        pay(type, null, null, null);
    }

    public void orderPay(int payType, String orderId) {
        pay(payType, orderId, null, null);
    }

    public void orderPay(int payType, int channel, String orderId) {
        pay(payType, orderId, null, null);
    }

    public void orderPay(int payType, int channel, int exitType, String orderId) {
        pay(payType, orderId, null, null);
    }

    public void orderPay(int payType, int channel, String productId, String productName, int productNumber,
                         String subMerchantId, String gameRoleId, String gameRoleName) {
        pay(payType, null, productId, gameRoleId);
    }

    public void orderPay(int payType, int channel, String tag0, String tag1, int tag2, String tag3, String tag4,
                         String tag5, String tag6) {
        pay(payType, null, null, tag0);
    }

    // the map's keys are the other forms' parameter names: payType, orderId, productId
    public void orderPay(HashMap<String, String> params) {
        orderPay(Integer.parseInt(params.get("payType")), params);
    }

    public void orderPay(int payType, HashMap<String, String> params) {
        pay(payType, params.get("orderId"), params.get("productId"), null);
    }

    // pays again an order the game's server holds, for its pay point (none: pay point 0, which sells nothing)
    public void orderPay(final String orderId) {
        GameServerClient.getInstance().request("/order/get", GameServerClient.params("orderId", orderId),
                new GameServerClient.Callback() {
                    @Override
                    public void onAnswer(JSONObject answer) {
                        final JSONObject order = answer == null ? null : answer.optJSONObject("order");
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pay(order == null ? 0 : order.optInt("goodId"), orderId, null, null);
                            }
                        });
                    }
                });
    }

    public void orderPayWithType(int payNum, int payMoneyNum, int type, String orderId) {
        pay(payNum, orderId, null, null);
    }

    // a pay point's product code comes from the settings when the game gives none
    private void pay(int payPoint, String orderId, String productCode, String extraInfo) {
        payPlugin.show(activity, new PayParams(payPoint,
                orderId != null ? orderId : UUID.randomUUID().toString().replace("-", ""),
                productCode != null ? productCode : AppConfig.getInstance().getProductCode(payPoint), extraInfo));
    }

    /** The plugin's pay outcome: kept on the game's server, and handed to the game (status as the result). */
    public void onPayResult(PayParams params) {
        JSONObject order = GameServerClient.params("orderId", params.getOrderId(), "goodId", params.getGoodId(),
                "uid", playerId(), "status", params.getStatus(), "errorCode", params.getErrorCode());
        GameServerClient.getInstance().request("/order/save", GameServerClient.params("order", order), null);
        postPayResult(order);
    }

    private static void postPayResult(JSONObject order) {
        EventBus.getDefault().post(new SceneEvent(11, String.valueOf(order.optInt("status")), order.optInt("goodId"),
                String.valueOf(order.optInt("errorCode")), order.optString("orderId")));
    }

    // ships the order; answers the server's answer, "" when it could not be reached
    public String consumePayOrder(String order) {
        JSONObject answer = GameServerClient.getInstance().call("/order/ship", GameServerClient.params("orderId", order));
        return answer == null ? "" : answer.toString();
    }

    public void checkOrderId(String orderId) {
        getOrderData(orderId);
    }

    public void updateOrderState(String orderInfo) {
        GameServerClient.getInstance().request("/order/ship", GameServerClient.params("orderId", orderInfo), null);
    }

    public void updateOrderStateV3(String orderInfo) {
        updateOrderState(orderInfo);
    }

    public void replenishmentPayOrder() {
        getLostOrderData();
    }

    // each paid order not shipped yet comes to the game again as a pay result
    public void getLostOrderData() {
        GameServerClient.getInstance().request("/order/unshipped", GameServerClient.params("uid", playerId()),
                new GameServerClient.Callback() {
                    @Override
                    public void onAnswer(JSONObject answer) {
                        JSONArray orders = answer == null ? null : answer.optJSONArray("orders");
                        for (int i = 0; orders != null && i < orders.length(); i++) {
                            postPayResult(orders.optJSONObject(i));
                        }
                    }
                });
    }

    // the order's pay outcome comes to the game as a pay result; nothing for an order the server does not hold
    public void getOrderData(String orderId) {
        GameServerClient.getInstance().request("/order/get", GameServerClient.params("orderId", orderId),
                new GameServerClient.Callback() {
                    @Override
                    public void onAnswer(JSONObject answer) {
                        JSONObject order = answer == null ? null : answer.optJSONObject("order");
                        if (order != null) {
                            postPayResult(order);
                        }
                    }
                });
    }

    public void getLostOrderDataV3() {
        getLostOrderData();
    }

    public void getOrderDataV3(String orderId) {
        getOrderData(orderId);
    }

    // the player's paid orders not shipped yet, as a JSON array; "" when the server could not be reached
    public String getUnshippedOrderList() {
        return unshipped(GameServerClient.getInstance().call("/order/unshipped",
                GameServerClient.params("uid", playerId())));
    }

    public void getUnshippedOrderListInThread() {
        final String player = playerId();
        GameServerClient.getInstance().request("/order/unshipped", GameServerClient.params("uid", player),
                new GameServerClient.Callback() {
                    @Override
                    public void onAnswer(JSONObject answer) {
                        EventBus.getDefault().post(new SceneEvent(26, unshipped(answer), player));
                    }
                });
    }

    private static String unshipped(JSONObject answer) {
        JSONArray orders = answer == null ? null : answer.optJSONArray("orders");
        return orders == null ? "" : orders.toString();
    }

    public String getDefaultFeeInfo() {
        return null;
    }

    public String getDefaultFeeItem(int feeId) {
        return null;
    }

    public String getFeeInfoByType(int payType) {
        return null;
    }

    public String getFeeItemByTypeAndId(int payType, int feeId) {
        return null;
    }

    public int getDefaultPayType() {
        return 0;
    }

    public boolean isPayReady() {
        return payPlugin.isInitialized();
    }

    // a pay point the game sells has a product code in the settings
    public boolean isBillingPointExist(String point) {
        return AppConfig.getInstance().getSetting("payProduct." + point, "").length() > 0;
    }

    // the player hears that the pay failed
    public void showPayFailDialog() {
        MainHandler.post(() -> new AlertDialog.Builder(activity).setMessage(R.string.pay_fail_message)
                .setPositiveButton(android.R.string.ok, null).show());
    }

    public void setConsumeOrderSwitch(boolean isOpen) {
        consumeOrderSwitch = isOpen;
    }

    public boolean getConsumeOrderSwitch() {
        return consumeOrderSwitch;
    }

    public void login(int social, final UserInfoCallback callback) {
        payPlugin.login(activity, new XiaomiSdkHelper.PayCallback() {
            @Override
            public void onSuccess(String uid) {
                callback.onUserInfo(true, uid);
            }

            @Override
            public void onError(int code, String message) {
                callback.onUserInfo(false, message);
            }
        });
    }

    public void loginAndGetUserInfo(final int social, final UserInfoCallback callback) {
        payPlugin.login(activity, new XiaomiSdkHelper.PayCallback() {
            @Override
            public void onSuccess(String uid) {
                getUserInfo(0, callback);
            }

            @Override
            public void onError(int code, String message) {
                callback.onUserInfo(false, message);
            }
        });
    }

    // the signed-in player as JSON; false and "" before sign-in
    public void getUserInfo(int needExtInfo, UserInfoCallback callback) {
        UserInfo player = payPlugin.loggedIn ? UserManager.getInstance().getUserInfo() : null;
        callback.onUserInfo(player != null, player == null ? "" : player.toString());
    }

    // the player signs out: the next pay asks for sign-in again
    public void closeAccount() {
        payPlugin.loggedIn = false;
        payPlugin.userUid = null;
        payPlugin.sessionId = null;
        UserManager.getInstance().setUserInfo(null);
    }

    // 1 when the player is verified by real name (as the SDK's pay screen keeps it), else 0
    public int authState() {
        return VerifyFlagStore.isFlagSet(false, verifyKey()) ? 1 : 0;
    }

    // the game's own real-name form: checked by the SDK's real-name check, kept as its own screen keeps it
    public void certification(final String name, final String idCard) {
        final String player = verifyKey();
        final String sessionId = payPlugin.sessionId;
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = new MessageRequestNewVerifyId(context, sessionId,
                        MiCommplatform.getInstance().getMiAppInfo().getAppId(), Long.parseLong(player), name, idCard)
                        .execute();
                boolean verified = false;
                try {
                    verified = new MessageVerifyId(new JSONObject(answer)).isVerified();
                } catch (JSONException | RuntimeException e) {
                    Log.e("GameSdkFacade", "real-name answer not read: " + e);
                }
                com.xiaomi.gamecenter.sdk.anti.bean.UserInfo checked =
                        new com.xiaomi.gamecenter.sdk.anti.bean.UserInfo(player, idCard, name);
                checked.setVerified(verified);
                MiAntiSDK.setUserInfo(checked);
                if (verified) {
                    VerifyFlagStore.setFlag(player);
                } else {
                    VerifyFlagStore.clearFlag(player);
                }
                postAuthState();
            }
        }).start();
    }

    // whether the ID number passes the app's check (its answer for a good number is a hidden string)
    public boolean identityCardVerification(String name) {
        return app.hook.app.decoder.IdNumberCheck.checkIdNumber(name)
                .equals(app.res.app.codec.PackedStrings.decode(new byte[]{}, 147));
    }

    // the SDK's real-name screen; its answer reaches the game as the player's state
    public void openAuth() {
        PayListActivity.start(activity, new CallModel(new PayResultCallback() {
            @Override
            public void onResult(int requestCode, String result) {
                postAuthState();
            }
        }, null), 0);
    }

    private void postAuthState() {
        EventBus.getDefault().post(new SceneEvent(24, GameServerClient.params("code", authState() == 1 ? 0 : 1,
                "authState", authState()).toString()));
    }

    // whether the player may close the SDK's real-name screen by its back key
    public void setAuthForceClose(boolean isAuthHandClose) {
        com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity.handClose = isAuthHandClose;
    }

    // the account's level: its real-name state (authState)
    public void getAccountLevel() {
        EventBus.getDefault().post(new SceneEvent(28, String.valueOf(authState())));
    }

    public String getBuyUserId() {
        return AppConfig.getInstance().getBuyUserId();
    }

    public String getBuyChannel() {
        return AppConfig.getInstance().getBuyChannel();
    }

    public boolean isSupportSocialAgent(int typeID) {
        return false;
    }

    // the player's id on the game's server: the channel's user id, "" before sign-in
    private String playerId() {
        return payPlugin.loggedIn ? payPlugin.userUid : "";
    }

    // the key the SDK's real-name screens keep a player under: the channel's user id, "0" before sign-in
    private String verifyKey() {
        return payPlugin.loggedIn ? payPlugin.userUid : "0";
    }

    // ---- analytics: Unity's statistics calls go to the analytics hub; kafkaReport to the stats engine ----

    public void TJCustomEvent(String jsonString) {
        AnalyticsManager.getInstance().event(activity, jsonString);
    }

    public void TJCustomEvent(String eventId, String jsonstr) {
        AnalyticsManager.getInstance().event(activity, eventId, jsonstr);
    }

    public void TJCustomEvent(String key, HashMap<String, String> value) {
        AnalyticsManager.getInstance().event(activity, key, value);
    }

    public void TJChargeResult(String jsonString) {
        AnalyticsManager.getInstance().event(activity, jsonString);
    }

    public void TJEventValue(String profileId, HashMap<String, String> map, int value) {
        AnalyticsManager.getInstance().eventValue(activity, profileId, map, value);
    }

    public void TJPay(double payAssets, double giveAssets, int payWay) {
        AnalyticsManager.getInstance().pay(payAssets, giveAssets, payWay);
    }

    public void TJPayAndBuy(double payVirtualAssets, String dateTime, int payWay, double itemVirtualAssets,
                            int itemNums) {
        AnalyticsManager.getInstance().pay(payVirtualAssets, dateTime, payWay, itemVirtualAssets, itemNums);
    }

    public void profileSignIn(String refId, String account) {
        AnalyticsManager.getInstance().profileSignIn(refId, account);
    }

    public void profileSignOff() {
        AnalyticsManager.getInstance().profileSignOff();
    }

    // a pay point paid: one item, the pay point, at its price
    public void reportPayResult(String payId, int payType, int price, int payWay) {
        AnalyticsManager.getInstance().pay(price, payId, 1, price, payWay);
    }

    public void buy(String buyId, int price, double virtualAssets) {
        AnalyticsManager.getInstance().buy(buyId, price, virtualAssets);
    }

    public void bonus(double virtualAssets, int bonusWay) {
        AnalyticsManager.getInstance().bonus(virtualAssets, bonusWay);
    }

    public void bonus(String itemName, int count, double price, int currencyType) {
        AnalyticsManager.getInstance().bonus(itemName, count, price, currencyType);
    }

    public void use(String productId, int productAmount, double productNum) {
        AnalyticsManager.getInstance().use(productId, productAmount, productNum);
    }

    public void onPageStart(String pageName) {
        AnalyticsManager.getInstance().onPageStart(pageName);
    }

    public void onPageEnd(String pageName) {
        AnalyticsManager.getInstance().onPageEnd(pageName);
    }

    public void startLevel(String level) {
        AnalyticsManager.getInstance().startLevel(level);
    }

    public void finishLevel(String level, String result) {
        AnalyticsManager.getInstance().finishLevel(level, result);
    }

    public void failLevel(String level, String reason) {
        AnalyticsManager.getInstance().failLevel(level, reason);
    }

    // the scene's code and its parameters, as one stats record
    public void kafkaReport(int scene, String params) {
        adsdk.core.internal.stats.event.StatsEngine.getInstance().recordEvent(scene, null, params);
    }

    public void setTjParameter(String parameter) {
        AnalyticsManager.getInstance().trackCustomParameter(parameter);
    }

    // a JSON object whose values go with every event: to the hub's listeners and to the stats engine
    public void setCommonParameter(String parameter) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(parameter);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            Log.e("GameSdkFacade", "common parameters not read: " + e);
            return;
        }
        AnalyticsManager.getInstance().trackCommonParameter(map);
        StatsManager.getInstance().extraParams.putAll(map);
    }

    // values that go with the later events, as setTjParameter's do
    public void setTrackArtifact(String trackArtifact) {
        AnalyticsManager.getInstance().trackCustomParameter(trackArtifact);
    }

    public void setALiYunUpData(String value) {
        AnalyticsManager.getInstance().trackCustomParameter(value);
    }

    // an A/B test's action: an event under the call's name, with its message
    public void reportAbTestAction(String msg) {
        AnalyticsManager.getInstance().event(activity, "reportAbTestAction", msg);
    }

    public void setAccountId(String id) {
        AnalyticsManager.getInstance().setAccountId(id);
    }

    public void exposure(String event, String params) {
        AnalyticsManager.getInstance().event(activity, event, params);
    }

    // ---- app, config and device info: the settings file, the app's package and the device ----

    private static String setting(String name) {
        return AppConfig.getInstance().getSetting(name, "");
    }

    private static int intSetting(String name) {
        String value = setting(name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public String getChannel() {
        return AppConfig.getInstance().getChannel();
    }

    public String getAppid() {
        return setting("appId");
    }

    public String getAppName() {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    public String getAppKey() {
        return setting("appKey");
    }

    public String getPrjid() {
        return setting("prjid");
    }

    public String getPkgName() {
        return activity.getPackageName();
    }

    public String getDnid() {
        return setting("dnid");
    }

    public String getLsn() {
        return setting("lsn");
    }

    // the MD5 of the app's signing certificate in hex; "" when the package has none
    public String getSignature() {
        try {
            Signature[] signatures = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public String getVerName() {
        return com.device.info.DeviceInfo.getVersionName();
    }

    // made once and kept in the store
    public String getUuid() {
        String uuid = jalroLia.core.common.util.support.Prefs.getString("uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            jalroLia.core.common.util.support.Prefs.putString("uuid", uuid);
        }
        return uuid;
    }

    public String getImei() {
        return jalroLia.sdk.core.utils.AdFactory2.DeviceUtils.getDeviceId(activity);
    }

    public String getImsi() {
        return jalroLia.sdk.core.utils.AdFactory2.DeviceUtils.getSubscriberId(activity);
    }

    public String getAndroidId() {
        return com.device.info.DeviceInfo.getDeviceToken();
    }

    public String getIp() {
        InetAddress address = jalroLia.sdk.core.utils.AdFactory2.DeviceUtils.getLocalIpAddress();
        return address == null ? "" : address.getHostAddress();
    }

    // the city that the IP lookup at start stored
    public String getCity() {
        return IpCityStore.getInstance().getCityInfo();
    }

    public String getWifiSSID() {
        return com.device.info.DeviceInfo.getWifiSsid();
    }

    // 0 no network, 1 Wi-Fi, 2 another network
    public int getNetState() {
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public int getCurBatteryLev() {
        return com.device.info.DeviceInfo.getBatteryPercent();
    }

    public int getChargeStatus() {
        return com.device.info.DeviceInfo.getChargingSource();
    }

    public int getMusicVolume() {
        return com.device.info.DeviceInfo.getMusicVolume();
    }

    public String getOpenGLVersion() {
        return ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().getGlEsVersion();
    }

    // 1 on HarmonyOS, which names itself in the system property hw_sc.build.platform.version
    public int getIsHarmonyOs() {
        try {
            Object version = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "hw_sc.build.platform.version");
            return version == null || version.toString().isEmpty() ? 0 : 1;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public int getMarketType() {
        return intSetting("marketType");
    }

    public int getButtonType(int buttonType) {
        return intSetting("buttonType." + buttonType);
    }

    public String getConfigValue(String key) {
        return setting(key);
    }

    public String getConfigVigameValue(String key) {
        return setting("vigame." + key);
    }

    public String getNativeData(String key) {
        return setting("nativeData." + key);
    }

    public String getLaunchOption() {
        return setting("launchOption");
    }

    public String getRedPacketSwitch() {
        return setting("redPacketSwitch");
    }

    public boolean getAuditSwitch() {
        return Boolean.parseBoolean(setting("auditSwitch"));
    }

    public String getCustomSwitch(String switchType) {
        return setting("customSwitch." + switchType);
    }

    // an asset file's text; "" when the app has no such file
    public String getAssetsFileData(String filename) {
        try (InputStream in = activity.getAssets().open(filename)) {
            return new String(com.xiaomi.ad.common.io.b.a(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    // the whole settings file as JSON
    public String nativeGetConfigString() {
        return new JSONObject(AppConfig.getInstance().getSettings()).toString();
    }

    // the activities of the app's tasks, base first, as a JSON array of class names
    public String getTasksActvitys() {
        JSONArray activities = new JSONArray();
        for (ActivityManager.AppTask task : ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.baseActivity != null) {
                activities.put(info.baseActivity.getClassName());
            }
            if (info.topActivity != null && !info.topActivity.equals(info.baseActivity)) {
                activities.put(info.topActivity.getClassName());
            }
        }
        return activities.toString();
    }

    // the host page with the WeChat app id and the user id as its query
    public String getHostUrl(String wxAppId, String userId) {
        return Uri.parse(setting("hostUrl")).buildUpon().appendQueryParameter("wxAppId", wxAppId)
                .appendQueryParameter("userId", userId).build().toString();
    }

    public boolean isExistModule(String moduleID) {
        return Boolean.parseBoolean(setting("module." + moduleID));
    }

    public boolean isMoreGameBtn() {
        return Boolean.parseBoolean(setting("moreGameBtn"));
    }

    public int getGiftCtrlFlagUse(int giftCtrlFlag) {
        return intSetting("giftCtrlFlag." + giftCtrlFlag);
    }

    // whether showYXDebugDialog opens the debug dialog
    public void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public void setLogFlag(boolean isDebugLog) {
        com.ixronor.UnityLogger.enabled = isDebugLog;
    }

    // the debug dialog: what the facade answers of the app, the player and the device
    public void dialog() {
        if (debug) {
            final String info = activity.getString(R.string.debug_info, getChannel(), getAppid(), getPkgName(),
                    getVerName(), playerId(), getAndroidId());
            MainHandler.post(() -> new AlertDialog.Builder(activity).setTitle(R.string.debug_title).setMessage(info)
                    .setPositiveButton(android.R.string.ok, null).show());
        }
    }

    // no part of the app takes the calls below and no SceneEvent type carries an answer for them: they do nothing
    public void getProdouctData() {
    }

    public void getProdouctDataV3() {
    }

    public void getUserSysInfo(String param) {
    }

    public void getWeChatInfo(int type) {
    }

    public void initGameConfig(int count) {
    }

    public void openDB() {
    }

    public void setDomainType(int type) {
    }

    public void setPayWxFirst() {
    }

    public void setPayZfbFirst() {
    }

    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return CutoutHelper.hasNotch(activity);
    }

    // the screen's area clear of the cutout, as "left top right bottom"
    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return CutoutHelper.getSafeInsets(activity).flattenToString();
    }

    // ---- screens, web pages and system ----

    // the extra keys the screens read their values under, and the fields the bridge reads from
    // openWxCustomer's answer (hidden strings, as the screens and the bridge hold them)
    private static final String WEB_URL = sdk.core.base.util.text.StringDecoder2.decode(new byte[]{}, 236);
    private static final String WEB_TYPE = sdk.core.base.util.text.StringDecoder2.decode(new byte[]{}, 25);
    private static final String WEB_TITLE = sdk.core.base.util.text.StringDecoder.decode(new byte[]{}, 182);
    private static final String AGREEMENT_COMPANY = jalroLia.common.core.support.support.StringDecoder.busy(new byte[]{}, 184);
    private static final String NOTICE_MESSAGE = gamesdk.base.gamesdk.utils.utils.StringDecoder2.decode(new byte[]{}, 211);
    private static final String WX_MSG_TYPE = com.ixronor.StringDecoder.busy(new byte[]{}, 137);
    private static final String WX_CODE = com.ixronor.StringDecoder.busy(new byte[]{}, 196);
    // a permission request of requestPermissions; the activity reports its result by this code
    private static final int PERMISSION_REQUEST = 1;
    private static final long SHOCK_MILLIS = 300;

    // starts an intent from the game's activity; false when no app on the device takes it
    private boolean startIntent(Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("GameSdkFacade", "nothing opens " + intent + ": " + e);
            return false;
        }
    }

    private void openWeb(String url, String title, String type) {
        Intent intent = new Intent(activity, WebViewActivity.class).putExtra(WEB_URL, url);
        if (title != null) {
            intent.putExtra(WEB_TITLE, title);
        }
        if (type != null) {
            intent.putExtra(WEB_TYPE, type);
        }
        startIntent(intent);
    }

    // a page the game opens by name: its address is the app setting of that name
    private Uri.Builder page(String name) {
        return Uri.parse(AppConfig.getInstance().getSetting(name, "")).buildUpon();
    }

    public void openUrl(String url) {
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openInnerUrl(String url) {
        openWeb(url, null, null);
    }

    public void openActivityWeb(String url, String title) {
        openWeb(url, title, null);
    }

    // the web page as a dialog: with a type it drops its close button
    public void openDialogWeb(String url, String title) {
        openWeb(url, title, "dialog");
    }

    public void openActivityNotice() {
        startIntent(new Intent(activity, NoticeActivity.class)
                .putExtra(NOTICE_MESSAGE, AppConfig.getInstance().getSetting("activityNotice", "")));
    }

    public void openActivityPage() {
        openWeb(page("activityPageUrl").toString(), null, null);
    }

    public void getLoginNoticeConfig() {
        showNotices("login", "loginNotices");
    }

    public void getGameNoticeConfig() {
        showNotices("game", "gameNotices");
    }

    // the notices of a place are pages in the setting of that name, separated by commas
    private void showNotices(String place, String setting) {
        List<NoticeConfig> notices = new ArrayList<>();
        for (String url : AppConfig.getInstance().getSetting(setting, "").split(",")) {
            if (!url.trim().isEmpty()) {
                notices.add(new NoticeConfig(notices.size() + 1, url.trim()));
            }
        }
        new NoticeManager(activity, null, null).showNotices(place, notices);
    }

    public void openUserAgreement() {
        openAgreement(1);
    }

    public void openUserAgreementByWeb() {
        AgreementHelper.getInstance().openUserAgreement(activity, 0);
    }

    public void openUserAgreementNoCompany() {
        openAgreement(0);
    }

    // a player who refuses the agreement leaves the game
    private void openAgreement(int companyIndex) {
        AgreementStore.get(activity).listener = new AgreementStore.Listener() {
            @Override
            public void onAgreed() {
            }

            @Override
            public void onRefused() {
                applicationExit();
            }
        };
        startIntent(new Intent(activity, AgreementActivity.class).putExtra(AGREEMENT_COMPANY, companyIndex));
    }

    public void openPrivacyPolicy() {
        AgreementHelper.getInstance().openPrivacyPolicy(activity, 0);
    }

    public void openFeedback() {
        openWeb(page("feedbackUrl").toString(), null, null);
    }

    public void openFeedback(String gameId) {
        openWeb(page("feedbackUrl").appendQueryParameter("gameId", gameId).toString(), null, null);
    }

    public void openFeedback(String feedbackId, String fbvId) {
        openWeb(page("feedbackUrl").appendQueryParameter("feedbackId", feedbackId)
                .appendQueryParameter("fbvId", fbvId).toString(), null, null);
    }

    public void openClientCenter(String url, String title, boolean dialog) {
        openWeb(url, title, dialog ? "dialog" : null);
    }

    // the chat link opens in the app that takes it; the answer says whether one did
    public void openWxCustomer(String corpId, String url, UserInfoCallback callback) {
        boolean opened = startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        JSONObject answer = new JSONObject();
        try {
            answer.put(WX_MSG_TYPE, "openWxCustomer");
            answer.put(WX_CODE, opened ? "0" : "-1");
        } catch (JSONException e) {
            Log.w("GameSdkFacade", e);
        }
        callback.onUserInfo(opened, answer.toString());
    }

    public void openAppraise() {
        openMarket(activity.getPackageName());
    }

    public void openMoreGame() {
        openWeb(page("moreGameUrl").toString(), null, null);
    }

    public void openRank() {
        openWeb(page("rankUrl").toString(), null, null);
    }

    public void openMiniProgram(String appId, String path) {
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/business/").buildUpon()
                .appendQueryParameter("appid", appId).appendQueryParameter("path", path).build()));
    }

    public void OpenWebGLGame(String url) {
        openWeb(url, null, null);
    }

    // 1 when an app on the device opened the link, 0 when none takes it
    public int openDeepLink(String link) {
        return startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link))) ? 1 : 0;
    }

    public void showToast(String content) {
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

    // the channel plugin's exit (its exit dialog), which ends in applicationExit
    public void openExitGame() {
        ExitGameHolder.getInstance().openExitGame();
    }

    // the channel plugin has its own exit (openExitGame)
    public boolean isSupportExit() {
        return true;
    }

    public boolean openNotificationSettings() {
        return startIntent(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }

    // the notification comes intervalTime ms from now, and again every repeatDay days when that is above 0;
    // a new one of the same index takes the place of the old
    public void notifyNotification(int index, String content, long intervalTime, int repeatDay,
                                   HashMap<String, String> extraMap) {
        Bundle extras = new Bundle();
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                extras.putString(entry.getKey(), entry.getValue());
            }
        }
        Intent intent = new Intent(activity, NotificationReceiver.class).putExtra(NotificationReceiver.INDEX, index)
                .putExtra(NotificationReceiver.CONTENT, content).putExtra(NotificationReceiver.EXTRAS, extras);
        PendingIntent alarm = PendingIntent.getBroadcast(activity, index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        long time = System.currentTimeMillis() + intervalTime;
        if (repeatDay > 0) {
            alarms.setRepeating(AlarmManager.RTC, time, repeatDay * AlarmManager.INTERVAL_DAY, alarm);
        } else {
            alarms.set(AlarmManager.RTC, time, alarm);
        }
    }

    // the permissions separated by commas
    public void requestPermissions(String permissions) {
        activity.requestPermissions(permissions.split(","), PERMISSION_REQUEST);
    }

    public boolean grantedPermission(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void shockPhone() {
        shockPhoneTime(SHOCK_MILLIS);
    }

    public void shockPhoneTime(long time) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(time);
    }

    // each entry goes into the share as an extra of its name (android.intent.extra.TEXT, ...)
    public void share(HashMap<String, String> params) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            send.putExtra(entry.getKey(), entry.getValue());
        }
        startIntent(Intent.createChooser(send, null));
    }

    public void openMarket(String packageName) {
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    // the game's page in the given store app
    public void openMarketPlus(String packageName, String marketPackage) {
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).setPackage(marketPackage));
    }

    public void downloadApp(String url) {
        DownloadTaskManager.Task task = new DownloadTaskManager.Task(url);
        task.setTitle(Uri.parse(url).getLastPathSegment());
        task.setFileName(Uri.parse(url).getLastPathSegment());
        DownloadTaskManager.with(activity).register(task);
    }

    // ---- ads: the ad service of the app's service table ----

    private static AdService ads() {
        return Registry.get(AdService.class);
    }

    public void openAd(String adId) {
        ads().openAd(adId, 0, 0);
    }

    public void openAd(String adId, int flag, int adWidth, int adHeight, int number) {
        ads().openAd(adId, adWidth, adHeight);
    }

    public void closeAd(String adId) {
        ads().closeAd(adId);
    }

    public boolean isAdReady(String adId) {
        return ads().isAdReady(adId);
    }

    public boolean isAdTypeExist(String adId) {
        return ads().isAdTypeExist(adId);
    }

    public boolean isAdBeOpenInLevel(String adId, int level) {
        return ads().isAdBeOpenInLevel(adId, level);
    }

    // a native ad in the template of the given type (1 to 26)
    public void openYsAd(String adId, int type, int clickStatus, int loadTimes) {
        ads().openNativeAd(adId, type, 0, 0);
    }

    public void openYsAdLimitSize(String key, int flag, int width, int height, int number, int type) {
        ads().openNativeAd(key, type, width, height);
    }

    public void openAutoPos(String posId) {
        ads().openAd(posId, 0, 0);
    }

    public void closeAutoPos(String posId) {
        ads().closeAd(posId);
    }

    public void showMsgAD(String x, String y) {
        ads().showMsgAD(x, y);
    }

    public void closeMSGAD(String msgAdId) {
        ads().closeMSGAD(msgAdId);
    }

    public String getAdPositionParam(String statid, String key) {
        return ads().getAdPositionParam(statid, key);
    }

    public int getBannerHeight(String statid) {
        return ads().getBannerHeight(statid);
    }

    public int getHideAdFlag() {
        return ads().getHideAdFlag();
    }

    public void setHideAdFlag(int adFlag) {
        ads().setHideAdFlag(adFlag);
    }

    public void updateADCfg() {
        ads().updateADCfg();
    }

    // a mini-game ad's click exposure: an event under the call's name, with its values
    public void xyxAdClickExposure(boolean isReady, String playMediaJson) {
        HashMap<String, String> values = new HashMap<>();
        values.put("isReady", String.valueOf(isReady));
        values.put("playMediaJson", playMediaJson);
        AnalyticsManager.getInstance().event(activity, "xyxAdClickExposure", values);
    }

    public int getVideoLimitOpenNum() {
        return ads().getVideoLimitOpenNum();
    }

    // ---- game server: game system, update, cash-out, points, invite, pvp, surveys, CD-keys, content ----
    // Each request goes through the game's server client for the signed-in player (uid, "" before sign-in);
    // the answer (null when the server could not be reached) reaches the game as the SceneEvent type the
    // activity relays for it, mostly with the answer's code and the answer as JSON.

    // the game system: its address (the game's paths follow it), the info the game gives with it, the game's
    // name, and the player's account id there from its last login answer
    private String gameSystemUrl = "";
    private String gameSystemInfo = "";
    private String gameName = "";
    private String gameSystemUid = "";
    // the last update check's answer, the last small-game config and the filter's words
    private String updateInfo = "";
    private String xyxConfig = "";
    private JSONArray filterWords = new JSONArray();

    private static int code(JSONObject answer) {
        return answer == null ? -1 : answer.optInt("code", -1);
    }

    private static String text(JSONObject answer) {
        return answer == null ? "" : answer.toString();
    }

    // a request's parameters with the signed-in player's id
    private JSONObject playerParams(Object... keysAndValues) {
        Object[] all = Arrays.copyOf(keysAndValues, keysAndValues.length + 2);
        all[keysAndValues.length] = "uid";
        all[keysAndValues.length + 1] = playerId();
        return GameServerClient.params(all);
    }

    // the event that brings a request's answer to the game
    private interface Reply {
        SceneEvent event(JSONObject answer);
    }

    private void ask(String path, JSONObject params, Reply reply) {
        GameServerClient.getInstance().request(path, params, answer -> EventBus.getDefault().post(reply.event(answer)));
    }

    // the player's request whose answer reaches the game as (code, path, answer): cash (7), invite (8), pvp (15)
    private void askPlayer(int type, String path, Object... keysAndValues) {
        ask(path, playerParams(keysAndValues), answer -> new SceneEvent(type, code(answer), path, text(answer)));
    }

    // the game system's answer reaches the game as report type 23; a login answer names the player's account
    private void askGameSystem(String path, String game, Object... keysAndValues) {
        Object[] all = Arrays.copyOf(keysAndValues, keysAndValues.length + 4);
        all[keysAndValues.length] = "info";
        all[keysAndValues.length + 1] = gameSystemInfo;
        all[keysAndValues.length + 2] = "gameName";
        all[keysAndValues.length + 3] = game.isEmpty() ? gameName : game;
        ask(gameSystemUrl + path, GameServerClient.params(all), answer -> {
            JSONObject account = answer == null ? null : answer.optJSONObject("account");
            if (code(answer) == 0 && account != null) {
                gameSystemUid = account.optString("uid");
            }
            return new SceneEvent(23, game.isEmpty() ? gameName : game, code(answer), text(answer));
        });
    }

    public void setGameSystemUrl(String url, String info) {
        gameSystemUrl = url;
        gameSystemInfo = info;
    }

    public void setGameName(String name) {
        gameName = name;
    }

    // code 1001 logs in (the account is made at its first login), 1002 asks for the account
    public void gameSystemLogin(int code, String token, String gamename, String userid, String nickname, int isnew,
                                int sex, int stat, int hall, HashMap<String, String> customHash, String LLLDid,
                                String location, String otherHash) {
        askGameSystem("/login", gamename, "code", code, "token", token, "userId", userid, "nickname", nickname,
                "isnew", isnew, "sex", sex, "stat", stat, "hall", hall, "custom", customHash, "LLLDid", LLLDid,
                "location", location, "otherHash", otherHash);
    }

    public void gameSystemLogin(int code, String gamename, String userid, String nickname, String extra, int sex,
                                int score, int age, int degree, String androidcode, String appid, String apikey,
                                String agentSessionId) {
        askGameSystem("/login", gamename, "code", code, "userId", userid, "nickname", nickname, "extra", extra,
                "sex", sex, "score", score, "age", age, "degree", degree, "androidCode", androidcode, "appId", appid,
                "apiKey", apikey, "agentSessionId", agentSessionId);
    }

    public void gameSystemBind(String uid, String diyStr, String token, String userid, String nickname, int sex) {
        askGameSystem("/bind", "", "uid", uid, "diyStr", diyStr, "token", token, "userId", userid,
                "nickname", nickname, "sex", sex);
    }

    // reports are kept with the account of the last login
    public void gameSystemReport(int code, String gamename, int sex, int stat, int hall,
                                 HashMap<String, String> customHash, String LLLDid, String location) {
        askGameSystem("/report", gamename, "uid", gameSystemUid, "code", code, "sex", sex, "stat", stat,
                "hall", hall, "custom", customHash, "LLLDid", LLLDid, "location", location);
    }

    public void gameSystemReport(int code, String level, int amount, int gold, int clue, String extra,
                                 String androidcode, String appid) {
        askGameSystem("/report", "", "uid", gameSystemUid, "code", code, "level", level, "amount", amount,
                "gold", gold, "clue", clue, "extra", extra, "androidCode", androidcode, "appId", appid);
    }

    public void reportUserGameInfo(String newAliId, String identity, int level, String name, String regTime,
                                   String gameName, int buildNum, int totalPay, String channelId) {
        askGameSystem("/gameinfo", gameName, "uid", gameSystemUid, "newAliId", newAliId, "identity", identity,
                "level", level, "name", name, "regTime", regTime, "buildNum", buildNum, "totalPay", totalPay,
                "channelId", channelId);
    }

    public void reportUserData(String msg) {
        askGameSystem("/userdata/save", "", "uid", gameSystemUid, "data", msg);
    }

    public void getReportUserData() {
        askGameSystem("/userdata/get", "", "uid", gameSystemUid);
    }

    // ---- update: the server's latest release against the app's version ----

    public String getUpdateInfo() {
        return updateInfo;
    }

    // the answer reaches the game (17); a newer release shows the update window unless the game hid it
    public void getVerForNet() {
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GameSdkFacade", e);
        }
        ask("/update", GameServerClient.params("versionCode", versionCode, "packageName", activity.getPackageName()),
                answer -> {
                    updateInfo = text(answer);
                    JSONObject release = answer == null ? null : answer.optJSONObject("release");
                    if (answer != null && answer.optBoolean("update") && !updateWinHidden) {
                        MainHandler.post(() -> showUpdate(release));
                    }
                    return new SceneEvent(17, updateInfo);
                });
    }

    // the new version's window: Update downloads it; only an update that is not forced can wait
    private void showUpdate(JSONObject release) {
        AlertDialog.Builder window = new AlertDialog.Builder(activity).setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, release.optString("versionName")))
                .setCancelable(!forceUpdate)
                .setPositiveButton(R.string.update_now, (dialog, which) -> downloadApp(release.optString("url")));
        if (!forceUpdate) {
            window.setNegativeButton(R.string.update_later, null);
        }
        window.show();
    }

    // ---- cash-out (5), points (6), net cash (7), red-packet groups (12) ----

    private static int cash(JSONObject answer) {
        JSONObject player = answer == null ? null : answer.optJSONObject("player");
        return player == null ? 0 : player.optInt("cash");
    }

    public void getCashConfig() {
        ask("/cash/config", playerParams(), answer -> new SceneEvent(5, 0, cash(answer), text(answer)));
    }

    public void reportBalance(int clickStatus, int cashNum) {
        ask("/cash/balance", playerParams("clickStatus", clickStatus, "cash", cashNum),
                answer -> new SceneEvent(5, clickStatus, cash(answer), text(answer)));
    }

    public void cashMoney(int payWay, String orderlistId, String desc, float totalFee, int goodsCount) {
        ask("/cash/withdraw", playerParams("payWay", payWay, "orderId", orderlistId, "desc", desc,
                "amount", totalFee, "count", goodsCount), answer -> new SceneEvent(5, payWay, cash(answer), text(answer)));
    }

    public void getIntegralData() {
        ask("/points", playerParams(), answer -> new SceneEvent(6, text(answer), String.valueOf(code(answer))));
    }

    // the points the player earned, as a whole number
    public void reportIntegral(String msg) {
        ask("/points", playerParams("points", msg), answer -> new SceneEvent(6, text(answer), String.valueOf(code(answer))));
    }

    // the points page: the app setting integralPageUrl, with the player and what the game gives
    public void openIntegralActivity() {
        openWeb(page("integralPageUrl").appendQueryParameter("uid", playerId()).toString(), null, null);
    }

    public void openNewIntegralActivity(String str) {
        openWeb(page("integralPageUrl").appendQueryParameter("uid", playerId()).appendQueryParameter("param", str)
                .toString(), null, null);
    }

    public void openNewIntegralActivityV3(String str) {
        openNewIntegralActivity(str);
    }

    // the groups of a page (pageCur from 1) reach the game one by one as (code, group id, QR code image)
    public void getHbGroupMsg(int pageCur, String pageSize) {
        int size = Integer.parseInt(pageSize);
        GameServerClient.getInstance().request("/content/hbGroups", playerParams("offset", (pageCur - 1) * size,
                "limit", size), answer -> {
            JSONArray groups = answer == null ? null : answer.optJSONArray("content");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONObject group = groups.optJSONObject(i);
                EventBus.getDefault().post(new SceneEvent(12, code(answer), group.optString("groupId"),
                        group.optString("qrCode")));
            }
            if (groups == null || groups.length() == 0) {
                EventBus.getDefault().post(new SceneEvent(12, code(answer), "", ""));
            }
        });
    }

    public void netCashLogin() {
        askPlayer(7, "/player");
    }

    public void netCashWXLogin(String appId, String appSecret, String name, String phone) {
        askPlayer(7, "/player", "wx", GameServerClient.params("appId", appId, "appSecret", appSecret, "name", name,
                "phone", phone));
    }

    public void netCashGetUserInfo(String wxOpenId, String nickName) {
        askPlayer(7, "/player", "openId", wxOpenId, "nickName", nickName);
    }

    public void netCashEnterWallet() {
        askPlayer(7, "/player");
    }

    public void netCashGetCoins() {
        askPlayer(7, "/player");
    }

    public void netCashGetPigglyInfo() {
        askPlayer(7, "/player");
    }

    public void netCashBindWX(String appId, String appSecret, String name, String phone) {
        askPlayer(7, "/player/bind", "wx", GameServerClient.params("appId", appId, "appSecret", appSecret,
                "name", name, "phone", phone));
    }

    public void netCashBindAL(String code) {
        askPlayer(7, "/player/bind", "alipay", code);
    }

    public void netCashAwardCoins(int coin) {
        askPlayer(7, "/netcash/award", "coins", coin);
    }

    // a quick award goes into the piggy bank, which netCashGetPiggly empties into the coins
    public void netCashQuickAward(int coin, String type, int param) {
        askPlayer(7, "/netcash/award", "piggy", coin, "type", type, "param", param);
    }

    public void netCashGetPiggly() {
        askPlayer(7, "/netcash/piggy");
    }

    // a cash-out takes its amount from the coins, to the account the player bound
    public void netCashWithdraw(String account, int currency, float amount) {
        askPlayer(7, "/netcash/withdraw", "account", account, "currency", currency, "amount", amount);
    }

    // a limited cash-out: refused when that amount was cashed out before
    public void netCashLimitWithdraw(String account, int currency, float amount) {
        askPlayer(7, "/netcash/withdraw", "account", account, "currency", currency, "amount", amount, "limit", true);
    }

    public void netCashCustomWithDraw(String wxOpenId, float price) {
        askPlayer(7, "/netcash/withdraw", "account", wxOpenId, "amount", price);
    }

    // a new player's cash-out, limited as netCashLimitWithdraw
    public void netCashGetNewWithDraw(String wxOpenId, String prepayId, float level) {
        askPlayer(7, "/netcash/withdraw", "account", wxOpenId, "prepayId", prepayId, "amount", level, "limit", true);
    }

    public void netCashGetRequireWithDraw(String wxOpenId, String prepayId, float level) {
        askPlayer(7, "/netcash/withdraw", "account", wxOpenId, "prepayId", prepayId, "amount", level);
    }

    public void netCashWithDrawCoins(String type, int itemId, float amount) {
        askPlayer(7, "/netcash/withdraw", "type", type, "itemId", itemId, "amount", amount);
    }

    public void netCashGetRecordRequire(String wxOpenId) {
        askPlayer(7, "/list", "list", "withdrawals", "account", wxOpenId);
    }

    public void netCashGetWithDrawConfig() {
        askPlayer(7, "/content/withdraw");
    }

    // ---- invite (8): shares, visits, the player's contributions (each one reward), draws of the reward ----

    public void inviteLogin() {
        askPlayer(8, "/player");
    }

    public void getInviteInfo() {
        askPlayer(8, "/player");
    }

    public void inviteShare() {
        askPlayer(8, "/invite/share");
    }

    public void inviteVisit() {
        askPlayer(8, "/invite/visit");
    }

    public void inviteBindWX(String appID, String appSecret, String name, String phoneNumber) {
        askPlayer(8, "/player/bind", "wx", GameServerClient.params("appId", appID, "appSecret", appSecret,
                "name", name, "phone", phoneNumber));
    }

    public void inviteADReport(int adType) {
        askPlayer(8, "/invite/devote", "adType", adType);
    }

    public void invitePassReport(int levelID) {
        askPlayer(8, "/invite/devote", "levelId", levelID);
    }

    public void inviteWithDraw(int waterID, float count) {
        askPlayer(8, "/invite/withdraw", "waterId", waterID, "amount", count);
    }

    public void inviteGetRankInfo() {
        askPlayer(8, "/invite/rank");
    }

    // pageCur counts from 1, pageMax is the page's size
    public void getInviteDrawList(int pageCur, int pageMax) {
        askPlayer(8, "/list", "list", "draws", "offset", (pageCur - 1) * pageMax, "limit", pageMax);
    }

    public void getInviteDevoteList(int pageCur, int pageMax) {
        askPlayer(8, "/list", "list", "devotes", "offset", (pageCur - 1) * pageMax, "limit", pageMax);
    }

    // ---- pvp (15): tickets, games (one ticket each), their awards, cash-outs of the awards ----
    // the game's JSON (data) names the game (gameId) and the award or amount

    public void pvpLogin(String wxCode, String wxAccessToken, String extData) {
        askPlayer(15, "/player", "pvp", GameServerClient.params("wxCode", wxCode, "wxAccessToken", wxAccessToken,
                "extData", extData));
    }

    public void pvpBindWX(String wxCode, String wxAccessToken, String extData) {
        askPlayer(15, "/player/bind", "wx", GameServerClient.params("wxCode", wxCode, "wxAccessToken", wxAccessToken,
                "extData", extData));
    }

    public void pvpTicketReport(int ticketId, int ticketCount) {
        askPlayer(15, "/pvp/tickets", "ticketId", ticketId, "count", ticketCount);
    }

    public void pvpAdReport(int type) {
        askPlayer(15, "/pvp/ad", "adType", type);
    }

    public void pvpGameStart(String jsonData) {
        askPlayer(15, "/pvp/start", "data", jsonData);
    }

    public void pvpReceiveAward(String jsonData) {
        askPlayer(15, "/pvp/award", "data", jsonData);
    }

    public void pvpWithDraw(String jsonData) {
        askPlayer(15, "/pvp/withdraw", "data", jsonData);
    }

    public void pvpWithDrawList(int offset, int limit) {
        askPlayer(15, "/list", "list", "pvpWithdrawals", "offset", offset, "limit", limit);
    }

    // ---- questionnaire (13, 27) and survey (16): the server's pages; a page sends the player's answers ----

    // 1 when the player has answered, 0 when not (or the server could not be reached)
    private int surveyState(String kind) {
        JSONObject answer = GameServerClient.getInstance().call("/survey/state", playerParams("kind", kind));
        return answer == null ? 0 : answer.optInt("state");
    }

    public int getQuestionResState() {
        return surveyState("question");
    }

    public int getSurveyResState() {
        return surveyState("survey");
    }

    public void getQuestionWinConfig() {
        ask("/content/question", playerParams(), answer -> new SceneEvent(13, String.valueOf(code(answer)), text(answer)));
    }

    public void getSurveyVerForNet() {
        ask("/content/survey", playerParams(), answer -> new SceneEvent(16, String.valueOf(code(answer)), text(answer)));
    }

    public void getSurveyWinConfig() {
        getSurveyVerForNet();
    }

    // a page of the questionnaire or survey, told who the player is
    public void openQuestionH5(String url) {
        openWeb(Uri.parse(url).buildUpon().appendQueryParameter("uid", playerId()).toString(), null, null);
    }

    public void openSurveyH5(String url) {
        openQuestionH5(url);
    }

    // the questionnaire's page (its url in the server's questionnaire); the game hears whether it opened
    public void openQuestionnaire(String str) {
        GameServerClient.getInstance().request("/content/question", playerParams(), answer -> {
            JSONObject question = answer == null ? null : answer.optJSONObject("content");
            MainHandler.post(() -> {
                boolean opened = question != null && startIntent(new Intent(activity, WebViewActivity.class)
                        .putExtra(WEB_URL, Uri.parse(question.optString("url")).buildUpon()
                                .appendQueryParameter("uid", playerId()).appendQueryParameter("param", str).toString()));
                EventBus.getDefault().post(new SceneEvent(27, opened));
            });
        });
    }

    // ---- CD-keys (14): the answer reaches the game as (game name, code, answer) ----

    private JSONObject cdKeySupport() {
        JSONObject answer = GameServerClient.getInstance().call("/cdkey/support", playerParams());
        return answer == null ? new JSONObject() : answer;
    }

    // whether the server has CD-keys
    public boolean CDKeyIsSupport() {
        return cdKeySupport().optBoolean("support");
    }

    // whether this player can redeem one now
    public boolean redeemEnable() {
        return cdKeySupport().optBoolean("enable");
    }

    public void useCDKey(String cdKey) {
        ask("/cdkey/use", playerParams("cdKey", cdKey),
                answer -> new SceneEvent(14, gameName, String.valueOf(code(answer)), text(answer)));
    }

    // what a redeem code gives, and whether it was used
    public void getDhmInfo(String str) {
        ask("/cdkey/info", playerParams("cdKey", str),
                answer -> new SceneEvent(14, gameName, String.valueOf(code(answer)), text(answer)));
    }

    // ---- content: chat and mail (push, 3), holidays and small-game config (game parameters, 4), the word
    // filter, the player's scene (9) and node (18) ----

    public void getChatList() {
        ask("/content/chat", playerParams(), answer -> new SceneEvent(3, code(answer) == 0));
    }

    public void getMailConfig(String range) {
        ask("/content/mail/" + range, playerParams(), answer -> new SceneEvent(3, code(answer) == 0));
    }

    // the black-list config of that type: kept on the server, its code reaches the game (4)
    public void getBlackConfig(String type) {
        ask("/content/black/" + type, playerParams(), answer -> new SceneEvent(4, type, code(answer)));
    }

    public void gameHolidays() {
        ask("/content/holidays", playerParams(), answer -> new SceneEvent(4, gameName, code(answer)));
    }

    public void requestXyxConfig(String groupId) {
        ask("/content/xyx/" + groupId, playerParams(), answer -> {
            if (code(answer) == 0) {
                xyxConfig = String.valueOf(answer.opt("content"));
            }
            return new SceneEvent(4, groupId, code(answer));
        });
    }

    // the small-game config of the last requestXyxConfig, "" before
    public String getXyxConfigString() {
        return xyxConfig;
    }

    // the filter's words from the server, kept for wordFilter
    public void wordFilterUpdate() {
        GameServerClient.getInstance().request("/content/words", playerParams(), answer -> {
            if (code(answer) == 0) {
                filterWords = answer.optJSONArray("content");
            }
        });
    }

    // the text with each filtered word in it starred out
    public String wordFilter(String word) {
        for (int i = 0; i < filterWords.length(); i++) {
            String filtered = filterWords.optString(i);
            if (!filtered.isEmpty()) {
                word = word.replace(filtered, new String(new char[filtered.length()]).replace('\0', '*'));
            }
        }
        return word;
    }

    public void setSceneName(String sceneName) {
        ask("/player", playerParams("scene", sceneName), answer -> new SceneEvent(9));
    }

    public void setNodeInfo(String nodeInfo) {
        ask("/player", playerParams("node", nodeInfo), answer -> new SceneEvent(18));
    }

    // the player's node kept on the server, "" when none
    public String getAutoNodeInfo() {
        JSONObject answer = GameServerClient.getInstance().call("/player", playerParams());
        JSONObject player = answer == null ? null : answer.optJSONObject("player");
        return player == null ? "" : player.optString("node");
    }

    // the apps to start at a node, from the server
    public void pullLaunchAppList(String nodeId) {
        ask("/content/launchApps/" + nodeId, playerParams(), answer -> new SceneEvent(18));
    }
}
