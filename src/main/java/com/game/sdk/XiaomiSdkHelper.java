/*
 * Wraps the MiCommplatform game-center SDK in an AdLoader so the host can sign a player in, take
 * payments and handle exit. isAvailable does the setup: it reads channel settings, registers the
 * exit callback and an activity listener, and starts a 200 ms foreground check. That check's
 * callback, installed by setupCallbacks, runs showExitPage, which starts login for the main or
 * launcher activity and hides the icon for any other activity. show() logs in first when loggedIn
 * is false, then builds a MiBuyInfo in buildPayInfo and pays in startPay, which reports the order
 * and hands the result to PayResultListener. A successful login fills userUid, sessionId and
 * loggedIn, and reportUserInfo posts them, signed, to serverUrl; two single-thread schedulers and
 * several public flags are shared across these paths.
 */
package com.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.csjh.mi.R;
import com.d.analytics.AnalyticsManager;
import com.qi.byt.AdLoader;
import com.device.info.DeviceInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.oaid.bridge.OaidBridge;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.util.util.config.AppStatus;
import app.util.util.task.AssetDrawable;
import core.base.core.util.util.StringDecoder;
import core.base.core.util.util.StringDecoder2;
import core.sdk.base.base.config.LaunchConfig;
import app.hook.base.common.activity.ActivityHolder;
import core.sdk.base.util.UiThread;
import core.sdk.base.util.log.Logger3;
import jalroLia.platform.net.StringDecoder2.util.MainHandler;
import app.config.xml.ForegroundWatcher;
import app.config.xml.RequestSigner;
import app.config.xml.TaskCallback;
import core.sdk.task.common.ChannelSettings;
import core.sdk.task.common.ExitGameHolder;
import core.sdk.task.common.PayParams;
import core.sdk.task.user.UserInfo;
import core.sdk.task.user.UserManager;
import core.sdk.util.base.LayoutProvider;

public class XiaomiSdkHelper extends AdLoader {
    /**
     * Target of the signed POST in reportUserInfo. It is public and static, so every instance
     * shares one value.
     */
    public static String serverUrl = StringDecoder.decode(new byte[]{}, 234);

    static {
        StringDecoder.decode(new byte[]{}, 61);
        StringDecoder.decode(new byte[]{}, 135);
    }

    /**
     * Container for the icon. showIconView fetches it lazily from LayoutProvider, and hideBanner
     * clears it and sets it GONE; while it is null, both leave it alone.
     */
    public FrameLayout adLayout;
    /**
     * Gate for showIconView. The foreground callback sets it true when the app is active and false
     * when it is not; showExitPage sets it false when the current activity is neither main nor
     * launcher.
     */
    public boolean showBanner = true;
    /**
     * Both are filled from ChannelSettings in isAvailable with one decoded substring removed.
     * userId is sent by reportUserInfo, and nickname is the key passed to RequestSigner.sign.
     */
    public String userId = null;
    public String nickname = null;
    /**
     * Copied from MiAccountInfo on a successful login and sent by reportUserInfo.
     */
    public String userUid = null;
    public String sessionId = null;
    /**
     * Stops a second SDK exit dialog from opening while one is pending. It is cleared when the SDK
     * answers, and also in onStop and onResume, so a dialog left by leaving the app does not block
     * later exit requests.
     */
    public boolean exitInProgress;
    /**
     * Only a successful login sets this, and nothing in this class resets it. show() uses it to
     * skip login, and exitGameCallback uses it to choose between the SDK exit dialog and killApp.
     */
    public boolean loggedIn = false;
    /**
     * Created lazily by startPolling and run on timerExecutor; shutdownExecutor marks it stopped.
     */
    public ForegroundWatcher pollTask;
    /**
     * Runs checkTask every 200 ms once isAvailable schedules it.
     */
    public ScheduledExecutorService pollExecutor = Executors.newScheduledThreadPool(1);
    /**
     * Runs pollTask. shutdownExecutor shuts it down for good, and a ScheduledExecutorService
     * rejects new tasks after that, so startPolling must not run afterwards.
     */
    public ScheduledExecutorService timerExecutor = Executors.newScheduledThreadPool(1);
    /**
     * The foreground check. setupCallbacks gives it its callback, and exitListener stops it.
     */
    public ForegroundWatcher checkTask = new ForegroundWatcher();

    /**
     * Tells the SDK whether order orderId was delivered. startPay passes an empty message on
     * success and the result code as text on failure.
     */
    public final void reportOrder(String orderId, String errMsg, boolean delivered) {
        MiReportOrder order = new MiReportOrder();
        order.setCpOrderId(orderId);
        order.setDelivery(delivered);
        order.setErrMsg(errMsg);
        MiCommplatform.getInstance().miReportOrder(order);
    }

    // asks the player whether to pay again after the channel answered -102
    public final void confirmRetry(Activity activity, final PayCallback callback) {
        new AlertDialog.Builder(activity).setMessage(R.string.pay_retry_message).setCancelable(false)
                .setPositiveButton(R.string.pay_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button reports success with an empty uid; the negative
                        // button sends -102 back through onError, the same code that led to the
                        // dialog.
                        callback.onSuccess("");
                    }
                })
                .setNegativeButton(R.string.pay_retry_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onError(-102, "");
                    }
                }).show();
    }

    /**
     * Returns null when pkgName is not installed. Otherwise it queries the activities of that
     * package that answer a decoded action and category, and returns the class name of the first
     * one; showExitPage compares it with the current activity.
     */
    public final String getTopClassName(Context context, String pkgName) {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pkgInfo == null) {
            return null;
        }
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 87), null);
        intent.addCategory(StringDecoder.decode(new byte[]{}, 228));
        intent.setPackage(pkgInfo.packageName);
        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo ri : resolveinfoList) {
            Logger3.log(StringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 241) + ri);
        }
        // Only the first match is used; the loop above just logs them all.
        ResolveInfo temp = resolveinfoList.iterator().next();
        if (temp != null) {
            return temp.activityInfo.name;
        }
        return null;

    }

    /**
     * Launches the SDK payment for miBuyInfo. On the result it reports the order, stores 0 or the
     * raw code in params, then passes the code to a new PayResultListener built from the same
     * inputs, which decides what follows.
     */
    public final void startPay(Activity activity, final PayParams params, MiBuyInfo miBuyInfo, final boolean mBuyInfoEnc) {

        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                if (code == MiErrorCode.MI_XIAOMI_PAYMENT_SUCCESS) {
                    reportOrder(params.getOrderId(), "", true);
                    // Inside params, 0 stands for success, whatever the value of the SDK's own
                    // success constant.
                    params.setErrorCode(0);
                } else {
                    reportOrder(params.getOrderId(), String.valueOf(code), false);
                    params.setErrorCode(code);
                }
                new PayResultListener(XiaomiSdkHelper.this, params, mBuyInfoEnc, activity, miBuyInfo).finishPayProcess(code);
            }
        });
    }

    /**
     * Starts or restarts the poller, sends an analytics event, then runs the SDK login. callback
     * gets onSuccess on the UI thread, or onError after a one-second delay.
     */
    public final void login(Activity activity, final PayCallback callback) {

        Logger3.log(StringDecoder.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 27));

        startPolling();

        Logger3.log(StringDecoder2.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 235));
        AnalyticsManager.getInstance().event(ActivityHolder.getInstance().getContext(), StringDecoder2.decode(new byte[]{}, 93));

        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            // Each login call gets its own listener and so its own flag. A second failure inside
            // the 1000 ms window is dropped, not queued.
            public boolean loginErrorPending = false;

            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                Logger3.log(StringDecoder2.decode(new byte[]{}, 114), StringDecoder2.decode(new byte[]{}, 177) + code);
                // For -18006 neither callback method is called, so the caller hears nothing for
                // that code.
                if (code == -18006)
                    return;
                if (code != 0) {
                    // report this sign-in's failure only once per second
                    if (callback != null && !loginErrorPending) {
                        loginErrorPending = true;
                        MainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginErrorPending = false;
                                // Uses the code captured when the delay began; for example, a
                                // failure with code -12 becomes onError(-12, decoded prefix
                                // followed by -12).
                                callback.onError(code, StringDecoder2.decode(new byte[]{}, 27) + code);
                            }
                        }, 1000L);
                    }
                    return;
                }
                Logger3.log(StringDecoder2.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 30));

                // UserManager is updated only when the account has a non-empty uid. The steps
                // after this block run either way.
                if (miAccountInfo != null && !TextUtils.isEmpty(miAccountInfo.getUid())) {
                    UserInfo player = new UserInfo();
                    player.setUid(miAccountInfo.getUid());
                    player.setNickname(miAccountInfo.getNikename());
                    Logger3.log(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 109) + player.toString());
                    UserManager.getInstance().setUserInfo(player);
                }
                hideBanner();
                Logger3.log(StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 92));
                AnalyticsManager.getInstance().event(ActivityHolder.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 223));

                // These fields feed reportUserInfo, which is started right after the success
                // callback is posted.
                userUid = miAccountInfo.getUid();
                sessionId = miAccountInfo.getSessionId();
                loggedIn = true;
                // The callback is posted to the UI thread, so it may run after reportUserInfo's
                // thread has already started.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess("");
                        }
                    }
                });
                reportUserInfo();
            }
        });
    }

    /**
     * Replaces the contents of adLayout with a single full-size ImageView showing an asset
     * drawable. It does nothing when showBanner is false or no layout can be had, and is reached
     * only through scheduleIconView, 2 s after setup.
     */
    public final void showIconView() {
        Logger3.log(StringDecoder2.decode(new byte[]{}, 187), StringDecoder2.decode(new byte[]{}, 92) + showBanner);
        if (!showBanner) return;

        // The layout is fetched once and cached; a null result is tried again on the next call.
        if (adLayout == null) {
            adLayout = LayoutProvider.getInstance().getLayout(StringDecoder2.decode(new byte[]{}, 245));
        }
        FrameLayout layout = adLayout;
        if (layout == null) {
            Logger3.log(StringDecoder2.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 164));
            return;
        }
        // Clearing first keeps repeated calls from stacking up images.
        layout.removeAllViews();
        ImageView imageView = new ImageView(ActivityHolder.getInstance().getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger3.log(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 197));
            }
        });
        AssetDrawable drawable = new AssetDrawable(ActivityHolder.getInstance().getTopActivity(), StringDecoder.decode(new byte[]{}, 206));
        imageView.setImageDrawable(drawable);
        Logger3.log(StringDecoder.decode(new byte[]{}, 154), StringDecoder2.decode(new byte[]{}, 238));
        adLayout.addView(imageView);
    }

    /**
     * Turns params into a MiBuyInfo for one unit and pays. A null product code instead ends the
     * flow with error -3 through onLoadComplete.
     */
    public final void buildPayInfo(Activity activity, final PayParams params, final boolean mBuyInfoEnc) {
        Logger3.log(StringDecoder.decode(new byte[]{}, 114), StringDecoder2.decode(new byte[]{}, 108) + params);
        String productId = params.getProductCode();
        if (productId == null) {
            params.setErrorCode(-3);
            onLoadComplete(params);
            return;
        }
        // The CP user info joins source info, device token and the extra info from params with
        // decoded separators, and goes with the order.
        String userInfo = DeviceInfo.getSourceInfo() + StringDecoder2.decode(new byte[]{}, 231) + DeviceInfo.getDeviceToken() + StringDecoder.decode(new byte[]{}, 228) + params.getExtraInfo();

        MiBuyInfo billingInfo = new MiBuyInfo();
        billingInfo.setCpOrderId(params.getOrderId());
        billingInfo.setProductCode(productId);
        billingInfo.setCount(1);
        billingInfo.setCpUserInfo(userInfo);
        Logger3.log(StringDecoder2.decode(new byte[]{}, 184),
                StringDecoder.decode(new byte[]{}, 255) + params.getOrderId());
        Logger3.log(StringDecoder2.decode(new byte[]{}, 168), StringDecoder2.decode(new byte[]{}, 170) + userInfo);

        startPay(activity, params, billingInfo, true);

    }

    @Override
    public String getAdUnitId() {
        return StringDecoder.decode(new byte[]{}, 156);
    }

    /**
     * Returns true at once when isInitialized holds. Otherwise it runs the full setup, calls
     * markReady and returns true if checkAvailable passes, and returns false if not; every call
     * that gets past isInitialized repeats the setup, including scheduling checkTask again.
     */
    @Override
    public boolean isAvailable(Context context) {
        if (isInitialized()) {
            return true;
        }
        userId = ChannelSettings.getInstance().getString(StringDecoder2.decode(new byte[]{}, 9));
        nickname = ChannelSettings.getInstance().getString(StringDecoder.decode(new byte[]{}, 26));
        // Null and empty values are kept as they are; for the rest, every occurrence of a decoded
        // substring is removed.
        if (userId != null && userId.length() > 0)
            userId = userId.replace(StringDecoder2.decode(new byte[]{}, 200), "");
        if (nickname != null && nickname.length() > 0)
            nickname = nickname.replace(StringDecoder.decode(new byte[]{}, 133), "");
        // Tells the SDK the user has agreed, passing the current top activity.
        MiCommplatform.getInstance().onUserAgreed(ActivityHolder.getInstance().getTopActivity());
        ExitGameHolder.getInstance().setOpenExitGameCallback(exitGameCallback);
        ActivityHolder.getInstance().setListener(exitListener);

        // The callback is installed before checkTask is scheduled with no initial delay, so it is
        // in place from the first run.
        setupCallbacks();
        ScheduledFuture scheduledFuture = pollExecutor.scheduleWithFixedDelay(checkTask, 0L, 200L, TimeUnit.MILLISECONDS);
        checkTask.setFuture(scheduledFuture);
        // The icon appears 2 s later, if showBanner still allows it then.
        scheduleIconView();
        if (checkAvailable(context)) {
            markReady();
            return true;
        }
        return false;
    }

    /**
     * Reads a value through OaidBridge. Null or empty counts as enabled, as does one decoded
     * value, and anything else disables it; the error path of showExitPage uses this to decide
     * whether to retry login.
     */
    public final boolean isFlagEnabled() {
        String isReal = OaidBridge.getString(StringDecoder.decode(new byte[]{}, 247));
        Logger3.logError(StringDecoder2.decode(new byte[]{}, 22), StringDecoder2.decode(new byte[]{}, 107) + isReal);
        return TextUtils.isEmpty(isReal) || isReal.equals(StringDecoder.decode(new byte[]{}, 8));
    }

    /**
     * Stops pollTask and force-stops timerExecutor the first time; later calls find it shut down
     * and do nothing. The confirmed-exit path calls it before AppStatus.exit.
     */
    public final void shutdownExecutor() {
        Logger3.log(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 248));
        ScheduledExecutorService service = timerExecutor;
        if (service != null && !service.isShutdown()) {
            Logger3.log(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 15));
            ForegroundWatcher task = pollTask;
            if (task != null) {
                task.setStopped(true);
            }
            timerExecutor.shutdownNow();
        }
    }

    /**
     * Runs pollTask on timerExecutor every second after an 8 s delay. The ForegroundWatcher
     * instance is reused; only its future is replaced.
     */
    public final void startPolling() {
        if (pollTask == null) {
            pollTask = new ForegroundWatcher();
        }
        if (pollTask.future != null) {
            pollTask.future.cancel(true); // one polling run, however often the player signs in
        }
        ScheduledFuture scheduledFuture = timerExecutor.scheduleWithFixedDelay(pollTask, 8L, 1L, TimeUnit.SECONDS);
        pollTask.setFuture(scheduledFuture);
    }

    /**
     * On a new thread, posts userId, userUid and sessionId to serverUrl as a signed string, then
     * sends an analytics event whose two labels depend on the reply. An empty reply ends the
     * thread with no event, and any exception from signing, posting or parsing is printed and
     * swallowed.
     */
    public final void reportUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> keyVal = new HashMap<>();
                keyVal.put(StringDecoder.decode(new byte[]{}, 167), userId);
                keyVal.put(StringDecoder2.decode(new byte[]{}, 140), userUid);
                keyVal.put(StringDecoder2.decode(new byte[]{}, 97), sessionId);
                String attrStr = RequestSigner.buildSignString(keyVal);
                try {
                    String signature = RequestSigner.sign(keyVal, nickname);
                    String jsonStr = postRequest(serverUrl, attrStr + StringDecoder.decode(new byte[]{}, 213) + signature);
                    Logger3.log(StringDecoder2.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 110) + jsonStr);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject json = new JSONObject(jsonStr);
                        String eventLkZh = StringDecoder2.decode(new byte[]{}, 50);
                        String eventLkEn = StringDecoder.decode(new byte[]{}, 112);
                        // code defaults to -1 and sign_day to 0 when missing, so such a reply
                        // keeps the default labels and leaves out the day entry.
                        int code = json.optInt(StringDecoder.decode(new byte[]{}, 95), -1);
                        int sign_day = json.optInt(StringDecoder2.decode(new byte[]{}, 154));
                        Logger3.log(StringDecoder2.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 80) + sign_day);
                        // Labels change only when code is 200 and the result is 407, 408 or 409.
                        // For example, code 200 with result 408 picks the second pair, while code
                        // 200 with result 500 keeps the defaults.
                        if (200 == code) {
                            int sign_result = json.optInt(StringDecoder.decode(new byte[]{}, 48), -1);
                            switch (sign_result) {
                                case 407:
                                    eventLkZh = StringDecoder.decode(new byte[]{}, 230);
                                    eventLkEn = StringDecoder2.decode(new byte[]{}, 2);
                                    break;
                                case 408:
                                    eventLkZh = StringDecoder.decode(new byte[]{}, 84);
                                    eventLkEn = StringDecoder.decode(new byte[]{}, 113);
                                    break;
                                case 409:
                                    eventLkZh = StringDecoder2.decode(new byte[]{}, 97);
                                    eventLkEn = StringDecoder2.decode(new byte[]{}, 151);
                                    break;
                                default:
                                    break;
                            }
                        }
                        HashMap<String, String> eventParams = new HashMap<>();
                        eventParams.put(StringDecoder.decode(new byte[]{}, 139), eventLkZh);
                        eventParams.put(StringDecoder.decode(new byte[]{}, 202), eventLkEn);
                        eventParams.put(StringDecoder.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 29));
                        // The day count is added only when it is positive.
                        if (sign_day > 0)
                            eventParams.put(StringDecoder.decode(new byte[]{}, 64), String.valueOf(sign_day));
                        Logger3.log(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 178));
                        AnalyticsManager.getInstance().event(ActivityHolder.getInstance().getContext(), StringDecoder2.decode(new byte[]{}, 190), eventParams);
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Called on each foreground change; decides whether the current activity starts login. A null
     * or finishing activity is ignored.
     */
    public final void showExitPage(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            Logger3.log(StringDecoder2.decode(new byte[]{}, 250), StringDecoder2.decode(new byte[]{}, 15));
            return;
        }

        final String content = LaunchConfig.getInstance().getMainActivityName();
        String currentActivityName = activity.getClass().getName();
        // Checked below together with the configured main activity name.
        String topClassName = getTopClassName(activity, activity.getPackageName());

        Logger3.log(StringDecoder.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 41) + content + StringDecoder2.decode(new byte[]{}, 82) + currentActivityName + StringDecoder.decode(new byte[]{}, 90) + topClassName);

        // only the main or launcher activity goes on to the login flow
        if (content.equals(currentActivityName) || topClassName.equals(currentActivityName)) {
            // On failure, login is tried again on the same activity while isFlagEnabled holds.
            // With the flag on, the player is asked again after each reported failure until login
            // succeeds, the activity is finishing, or the SDK answers -18006, which gives no
            // callback.
            login(activity, new PayCallback() {
                @Override
                public void onSuccess(String uid) {
                    Logger3.log(StringDecoder.decode(new byte[]{}, 72), StringDecoder2.decode(new byte[]{}, 75) + uid);
                }

                @Override
                public void onError(int code, String message) {
                    Logger3.log(StringDecoder.decode(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 126));
                    if (isFlagEnabled()) {
                        showExitPage(activity);
                    }
                }

            });
        } else {
            Logger3.log(StringDecoder2.decode(new byte[]{}, 244), StringDecoder2.decode(new byte[]{}, 116));
            // Also blocks later showIconView calls until the foreground callback sets showBanner
            // back to true.
            showBanner = false;
            hideBanner();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        exitInProgress = false;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (exitInProgress) exitInProgress = false;
    }

    /**
     * Fails with -2 before setup is done. When logged in it pays at once; otherwise it logs in
     * first, then pays on success or reports error 1 with a decoded user-info string.
     */
    @Override
    public void show(final Activity activity, final PayParams params) {
        if (!isInitialized()) {
            Logger3.log(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 28));
            params.setErrorCode(-2);
            onLoadComplete(params);
            return;
        }
        boolean isLoggedIn = loggedIn;
        if (isLoggedIn) {
            Logger3.log(StringDecoder2.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 13));
            buildPayInfo(activity, params, true);
        } else if (!isLoggedIn) {
            Logger3.log(StringDecoder2.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 125));
            login(activity, new PayCallback() {
                @Override
                public void onSuccess(String uid) {
                    buildPayInfo(activity, params, true);
                }

                @Override
                public void onError(int code, String message) {
                    params.setUserInfo(StringDecoder2.decode(new byte[]{}, 96));
                    params.setErrorCode(1);
                    onLoadComplete(params);
                }

            });
        }
    }

    /**
     * Writes param as the body of a request to conn, using decoded method and headers and 10 s
     * connect and read timeouts. For HTTP 200 it returns the body with a decoded separator after
     * each line; for any other status or any exception it returns an empty string.
     */
    public final String postRequest(String conn, String param) {
        HttpURLConnection connection = null;
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(conn);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 162));
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 179));
            connection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 127),
                    StringDecoder2.decode(new byte[]{}, 235));
            connection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 190),
                    StringDecoder2.decode(new byte[]{}, 20));
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(param);
            wr.flush();
            wr.close();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader isr = new InputStreamReader(connection.getInputStream(), StringDecoder2.decode(new byte[]{}, 225));
                BufferedReader rd = new BufferedReader(isr);
                String line = "";
                while ((line = rd.readLine()) != null) {
                    // The separator is appended after every line, the last one included.
                    result.append(line).append(StringDecoder2.decode(new byte[]{}, 62));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is released on every path, including after an exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result.toString();
    }

    /**
     * Installs the callback that checkTask fires. When the app is active, the icon is allowed and
     * showExitPage runs on the top activity; otherwise the icon is hidden.
     */
    public final void setupCallbacks() {
        checkTask.setDialog(new TaskCallback() {
            @Override
            public void onTaskChange() {
                boolean isReady = AppStatus.isActive();
                Logger3.log(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 238) + isReady);
                if (isReady) {
                    showBanner = true;
                    Activity curAc = ActivityHolder.getInstance().getTopActivity();
                    showExitPage(curAc);

                } else {
                    showBanner = false;
                    hideBanner();
                }
            }
        });
    }

    public final void scheduleIconView() {
        // Posted to the UI handler because showIconView changes views.
        UiThread.getHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        showIconView();
                    }
                }, 2000L);
    }

    /**
     * Registered with ExitGameHolder in isAvailable. When logged in, it opens the SDK exit dialog,
     * one at a time: 10001 stops the poller and exits through AppStatus, -18006 goes to killApp,
     * and any other code only frees the way for a new request. When not logged in, it goes
     * straight to killApp.
     */
    public Runnable exitGameCallback = new Runnable() {
        @Override
        public void run() {
            Logger3.log(StringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 105) + exitInProgress);
            if (exitInProgress) return;

            if (loggedIn) {
                exitInProgress = true;
                MiCommplatform.getInstance().miAppExit(ActivityHolder.getInstance().getTopActivity(), new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        Logger3.log(StringDecoder2.decode(new byte[]{}, 8),
                                StringDecoder2.decode(new byte[]{}, 54) + code + StringDecoder.decode(new byte[]{}, 95) + loggedIn);
                        exitInProgress = false;
                        if (code == 10001) {
                            Logger3.log(StringDecoder2.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 128));
                            shutdownExecutor();
                            AppStatus.exit(ActivityHolder.getInstance().getTopActivity());
                        } else {
                            if (code == -18006) {
                                killApp();
                            }
                        }
                    }
                });
            } else {
                killApp();
            }
        }
    };

    /**
     * Stores, as the exit action of ChannelSettings, a runnable that kills this process by its own
     * pid, then calls exit on the same object.
     */
    public void killApp() {
        ChannelSettings.getInstance().setExitAction(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        ChannelSettings.getInstance().exit();
    }

    /**
     * Posted to the UI thread, so the login callback and the foreground callback can both call it.
     * It does not change showBanner, and a null layout makes it a no-op.
     */
    public final void hideBanner() {
        Logger3.log(StringDecoder2.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 97) + showBanner + StringDecoder.decode(new byte[]{}, 241) + adLayout);
        UiThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (adLayout == null) return;
                Logger3.log(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 0));
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Installed on ActivityHolder in isAvailable. Every state change stops checkTask, whatever the
     * state value.
     */
    public ActivityHolder.Listener exitListener = new ActivityHolder.Listener() {
        @Override
        public void onStateChange(int state) {
            Logger3.log(StringDecoder.decode(new byte[]{}, 188), StringDecoder2.decode(new byte[]{}, 211));
            checkTask.setStopped(true);
        }
    };

    @Override
    public int getPriority() {
        return 106;
    }

    @Override
    public int getSlotId() {
        return 3;
    }

    /**
     * Result interface used by login and confirmRetry; the code here always passes an empty uid to
     * onSuccess.
     */
    public interface PayCallback {
        void onSuccess(String uid);

        void onError(int code, String message);
    }
}
