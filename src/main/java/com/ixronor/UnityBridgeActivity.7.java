package com.ixronor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Method;
import java.util.HashMap;
import app.pay.result.AdFactory;
import app.pay.result.AbTestReporter;
import app.pay.util.ui.pay.DisplayUtils;
import app.pay.util.util.abtest.AbTestConfig;

public class UnityBridgeActivity extends UnityPlayerActivity implements  LifecycleOwner , IStart {
    private String TAG = StringDecoder.decode(new byte[]{}, 80);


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
        MainThreadRunner.runOnMain(new Runnable() {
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
        MainThreadRunner.runOnMain(new Runnable() {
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
        AbTestReporter.getInstance().dialog();
    }

    /**
     * 游戏进度埋点接口
     */
    public void startLevel(String level) {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().startLevel(level);
            }
        });
    }


    private int clickTime;
    private long clickStartTime;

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

}
