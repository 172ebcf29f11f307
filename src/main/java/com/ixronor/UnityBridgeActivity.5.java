package com.ixronor;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import app.pay.base.base.result.AppConfig;
import app.pay.result.AbTestReporter;
import app.pay.result.DeeplinkActivityTracker;
import app.pay.result.TaggedArgs;

// Unity host activity; forwards the calls made from Unity to the game manager.
public class UnityBridgeActivity extends UnityPlayerActivity
        implements LifecycleOwner, IStart {

    private long clickStartTime;
    private int clickTime;

    public AbTestReporter gameManager;

    // Activity lifecycle tracker (onStart / onStop / onPause / onResume / onNewIntent)
    public DeeplinkActivityTracker gameLifecycle =
            new DeeplinkActivityTracker(this);

    private String TAG = StringDecoder.busy(new byte[]{}, 80);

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
                AbTestReporter.getInstance()
                        .setForceUpdate(
                        forceUpdate);
            }
        } catch (Exception e) {
        }
        AbTestReporter.getInstance().setExitCallBack(new AbTestReporter.ExitCallBack() {
            @Override
            public void busy() {
                // Exit game
                UnityLogger.application(TAG,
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
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance().onPageEnd(pageName);
            }
        });
    }

    public void onPageStart(final String pageName) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance().onPageStart(pageName);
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
        if (requestCode == 1 && Build.VERSION.SDK_INT >= 23) {
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == -1) {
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
        UnityLogger.application(TAG,
                ConfigStringDecoder.busy(new byte[]{}, 105));
    }


    public void openActivityNotice() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openActivityPage();
            }
        });
    }

    public void openActivityWeb(final String str, final String str2) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openActivityWeb(str, str2);
            }
        });
    }

    public void openAd(final String str) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openAd(str);
            }
        });
    }

    public void openAppraise() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openAppraise();
            }
        });
    }


    public void openAuth() {
        AbTestReporter.getInstance()
                .openAuth();
    }

    public void openAutoPos(String str) {
        AbTestReporter.getInstance()
                .openAutoPos(str);
    }

    public void openClientCenter(String str, String str2, boolean flag) {
        AbTestReporter.getInstance()
                .openClientCenter(str, str2, flag);
    }

    public void openDB() {
        AbTestReporter.getInstance()
                .openDB();
    }

    public int openDeepLink(String str) {
        return AbTestReporter.getInstance()
                .openDeepLink(str);
    }

    public void openDialogWeb(final String str, final String str2) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openDialogWeb(str, str2);
            }
        });
    }

    public void openExitGame() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openExitGame();
            }
        });
    }

    public void openFeedback() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openFeedback();
            }
        });
    }

    public void openInnerUrl(final String str) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openInnerUrl(str);
            }
        });
    }

    public void openIntegralActivity() {
        AbTestReporter.getInstance()
                .openIntegralActivity();
    }

    public void openMarket(final String str) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openMarket(str);
            }
        });
    }

    public void openMarketPlus(final String str, final String str2) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openMarketPlus(str, str2);
            }
        });
    }

    public void openMiniProgram(final String str, final String str2) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openMiniProgram(str, str2);
            }
        });
    }

    public void openMoreGame() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openMoreGame();
            }
        });
    }

    public void openNewIntegralActivity(final String str) {
        AbTestReporter.getInstance()
                .openNewIntegralActivity(str);
    }

    public void openNewIntegralActivityV3(final String str) {
        AbTestReporter.getInstance()
                .openNewIntegralActivityV3(str);
    }


    //开启通知权限设置页面
    public boolean openNotificationSettings() {
        return AbTestReporter.getInstance()
                .openNotificationSettings();
    }

    public void openPrivacyPolicy() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openPrivacyPolicy();
            }
        });
    }


    // 打开QuestionH5问卷
    public void openQuestionH5(final String urlStr) {
        AbTestReporter.getInstance()
                .openQuestionH5(urlStr);
    }

    public void openQuestionnaire(final String str) {
        AbTestReporter.getInstance()
                .openQuestionnaire(str);
    }

    public void openRank() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openRank();
            }
        });
    }

    // 打开问卷H5
    public void openSurveyH5(final String urlStr) {
        AbTestReporter.getInstance()
                .openSurveyH5(urlStr);
    }

    public void openUrl(final String str) {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openUrl(str);
            }
        });
    }

    public void openUserAgreement() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        MainThreadRunner.busy(new Runnable() {
            @Override
            public void run() {
                AbTestReporter.getInstance()
                        .openUserAgreementNoCompany();
            }
        });
    }

    public void openWxCustomer(final String str, final String str2) {
        AbTestReporter.getInstance()
                .openWxCustomer(str, str2, new AbTestReporter.UserInfoCallback() {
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
                                .post(new TaggedArgs(22, firstArg, secondArg));
                    }
                });
    }


}
