package com.ixronor;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import app.pay.result.AdFactory;
import app.pay.result.SdkUtils;
import app.pay.core.security.codec.PayloadDecoder;

public class UnityBridgeActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    private String TAG= StringDecoder.busy(new byte[]{},80);

    public void applicationExit() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdFactory.getInstance().applicationExit();
            }
        });

    }

    public void accountLevelUnity(String str) {
        Logger3.logError(TAG, StringDecoder2.busy(new byte[]{}, 160) + str);
        UnityPlayer.UnitySendMessage(StringDecoder2.busy(new byte[]{}, 95)
                , StringDecoder.busy(new byte[]{}, 241), "" + str);
    }

    public void authCertifyCallUnity(String str) {
        Logger3.logError(TAG, str);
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
                    Logger3.logError(TAG, StringDecoder.busy(new byte[]{}, 228));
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
        Logger3.logError(TAG, StringDecoder2.busy(new byte[]{}, 235) + str + StringDecoder.busy(new byte[]{}, 179) + str2);
        UnityPlayer.UnitySendMessage(StringDecoder.busy(new byte[]{}, 58)
                , StringDecoder2.busy(new byte[]{}, 51)
                , str+StringDecoder.busy(new byte[]{}, 85)+str2);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(SdkUtils feedAdView){
        if (feedAdView != null) {
            String pos =feedAdView.getAdKey();
            String slot =feedAdView.getAdSlot();
            int errcode =feedAdView.getAdCode();
            Logger3.logInfo(StringDecoder2.busy(new byte[]{}, 53),
                    StringDecoder2.busy(new byte[]{}, 101) + feedAdView.getAdStatus()
                            +StringDecoder.busy(new byte[]{}, 153)+pos);
            if (feedAdView.getAdStatus() == 0) {
                AdClickedCall(pos);
            } else if (feedAdView.getAdStatus() == 3) {
                if(!slot.equals(StringDecoder.busy(new byte[]{}, 60))){
                    Logger3.logInfo(StringDecoder2.busy(new byte[]{}, 10), StringDecoder2.busy(new byte[]{}, 172)+errcode);
                    if(errcode == 0){
                        AdResultCall(true,feedAdView);
                    }else{
                        AdResultCall(false,feedAdView);
                    }
                }
            }
        }
    }
}
