/*
 * Shows an agreement screen whose text links to a user agreement, a privacy policy and, when a
 * privacy policy URL is configured, a third policy. The user's choice is recorded through
 * AgreementStore with agree() or refuse(), its listener (if set) gets onAgreed or onRefused, and
 * then the activity finishes. onCreate builds the view from SdkConfig settings and tags the three
 * buttons 1, 2 and 3 so that onClick can route them. The agreement flag from AgreementHelper
 * decides whether closing or declining refuses at once or first opens a confirmation dialog. The
 * back key is consumed, so the screen can only be left through these buttons.
 */
package com.ralmevio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.csjh.mi.R;

import jalroLia.app.AgreementStore;
import jalroLia.app.core.SizedDialog;
import jalroLia.common.core.support.support.StringDecoder;
import jalroLia.common.core.support.support.StringDecoder2;
import jalroLia.platform.common.common.agreement.AgreementHelper;
import jalroLia.platform.common.common.config.SdkConfig;
import jalroLia.platform.common.common.support.Logger2;
import jalroLia.platform.common.support.tools.Logger3;

/**
 * 协议展示和退出游戏页面
 *
 */
public class AgreementActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Holds the dialog opened by showCancelDialog so that its button listeners can cancel it; it
     * is replaced each time that dialog is created.
     */
    private Dialog cancelDialog;
    /**
     * Hidden while the confirmation dialog shows and made visible again when the user returns from
     * it to this screen.
     */
    private View rootView = null;

    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;
    /**
     * Age-tip mode read from SdkConfig in onCreate; onClick passes it to SdkConfig.getUrl when the
     * tip image is tapped.
     */
    public int flag = 0;
    private final String TAG = StringDecoder.busy(new byte[]{},107);
    /**
     * Index read from the launching intent (default 0) and passed to every AgreementHelper open
     * call made by the link spans.
     */
    public int companyIndex = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation request is skipped only when the app targets API 28 or higher and the
        // device runs API 26 or 27; in that case a log line is written instead.
        int targetSDK = getApplicationInfo().targetSdkVersion;
        // 在Android 8.0/8.1上不设置屏幕方向
        if(targetSDK >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            Logger3.application(StringDecoder.busy(new byte[]{},171), StringDecoder2.busy(new byte[]{},136));
        } else {
            //设置屏幕方向
            this.setRequestedOrientation(SdkConfig.getInstance().getOrientation());
        }
        // Runs before the getTexts, getFlagValue and getPrivacyPolicyUrl reads later in this
        // method and in createSpannableString, so they see the loaded settings.
        SdkConfig.getInstance().loadSettings(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x07);
        rootView = findViewById(R.id.qr5);
        // Full width, content height and centered gravity make the activity's window sit in the
        // middle of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // Values of the SdkConfig flag handled by the age-tip switch below.
        final int version_default = 0;
        final int version_advance = 1;
        final int version_extend = 2;
        final int preference_list_content = 3;
        // All three credit lines start hidden; only those whose marker appears in the configured
        // texts are shown.
        TextView publisherView = (TextView) findViewById(R.id.d4o);
        TextView copyrightView = (TextView) findViewById(R.id.m6z);
        TextView operatorView = (TextView) findViewById(R.id.jb7);
        publisherView.setVisibility(View.GONE);
        copyrightView.setVisibility(View.GONE);
        operatorView.setVisibility(View.GONE);
        String[] texts = SdkConfig.getInstance().getTexts();
        if(texts!=null&&texts.length>0){
            // Each configured text can reveal several lines. A line matched by more than one text
            // is set again with the same string, so duplicates change nothing.
            for(int i=0;i< SdkConfig.getInstance().getTexts().length;i++){
                String text = SdkConfig.getInstance().getTexts()[i];
                if(text.contains(StringDecoder2.busy(new byte[]{},191))){
                    copyrightView.setVisibility(View.VISIBLE);
                    copyrightView.setText(getResources().getString(R.string.mmg)+getResources().getString(R.string.ifv));
                }
                if(text.contains(StringDecoder.busy(new byte[]{},201))){
                    publisherView.setVisibility(View.VISIBLE);
                    publisherView.setText(getResources().getString(R.string.vlz)+getResources().getString(R.string.iml));
                }
                if(text.contains(StringDecoder.busy(new byte[]{},180))){
                    operatorView.setVisibility(View.VISIBLE);
                    operatorView.setText(getResources().getString(R.string.c44)+getResources().getString(R.string.xsq));
                }
            }
        } else {
            copyrightView.setVisibility(View.VISIBLE);
            copyrightView.setText(getResources().getString(R.string.mmg)+getResources().getString(R.string.ifv));
        }
        companyIndex = getIntent().getIntExtra(StringDecoder.busy(new byte[]{},184),0);
        TextView agreementContent = (TextView) findViewById(R.id.cqk);

        //使文本中的链接可点击
        agreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Mode 0 selects the long message and the offsets for this page.
        agreementContent.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        closeBtn = (Button) findViewById(R.id.t58);
        // The tags carry the button role into onClick: 1 close, 2 positive, 3 negative. The tip
        // image gets no tag, which is how onClick tells it apart.
        closeBtn.setTag(Integer.valueOf(1));
        nagativeBtn = (Button) findViewById(R.id.qus);
        nagativeBtn.setTag(Integer.valueOf(3));
        positiveBtn = (Button) findViewById(R.id.jmx);
        positiveBtn.setTag(Integer.valueOf(2));
        ageAppropriateTips = (ImageView) findViewById(R.id.cc4);
        Logger3.application(StringDecoder2.busy(new byte[]{},3), StringDecoder.busy(new byte[]{},129) + SdkConfig.getInstance().getFlagValue());
        flag = SdkConfig.getInstance().getFlagValue();
        // Values 1 to 3 show a different age tip image; 0 and any other value hide it.
        switch (flag) {
            case version_default:
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
            case version_advance:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.o7z));
                break;
            case version_extend:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.jtd));
                break;
            case preference_list_content:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.m44));
                break;
        }
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);

        // This local value shadows the field flag, which keeps the SdkConfig value. The negative
        // button is shown only for agreement flags 4, 5 and 6, with -1 counted as 6.
        int flag = getAgreementFlag();
        switch (flag) {
            case 4:
            case 5:
            case 6:
                nagativeBtn.setVisibility(View.VISIBLE);
                break;
            default:
                nagativeBtn.setVisibility(View.GONE);
                break;
        }
        jalroLia.system.common.util.files.AdRequest.setImmersiveMode(this);


        Logger2.log(StringDecoder.busy(new byte[]{},134));
    }

    /**
     * 创建自定义的消息拒绝Dialog界面
     */
    private Dialog createMyDialog(Context context, String title, String cancelString, String confirmString,
                                  View.OnClickListener cancelListener,
                                  View.OnClickListener confirmListener,
                                  View.OnClickListener closeListener) {
        // The same layout id is passed to the constructor and set again on the next line.
        Dialog myDialog = new SizedDialog(context, 330.0F, -2.0F, R.layout.d1f, R.style.kvm);

        myDialog.setContentView(R.layout.d1f);

        TextView contentText = (TextView) myDialog.findViewById(R.id.y5l);
        Button cancelBtn = (Button) myDialog.findViewById(R.id.btn_positive);
        Button confirmBtn = (Button) myDialog.findViewById(R.id.btn_negative);
        ImageView myDialogClose = (AppCompatImageView) myDialog.findViewById(R.id.wzg);

        //使文本中的链接可点击
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Mode 1 selects the shorter dialog message and its own offsets.
        contentText.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        cancelBtn.setText(cancelString);
        confirmBtn.setText(confirmString);
        // A null listener leaves that view without a click handler.
        if (null != cancelListener) {
            cancelBtn.setOnClickListener(cancelListener);
        }
        if (null != confirmListener) {
            confirmBtn.setOnClickListener(confirmListener);
        }
        if (null != closeListener) {
            myDialogClose.setOnClickListener(closeListener);
        }
        return myDialog;
    }

    /**
     * 创建协议文本
     * @param from 0协议页面展示  1提示Dialog展示
     */
    private SpannableStringBuilder createSpannableString(int from) {
        // The offsets below are fixed character positions in the chosen string resource. Each
        // start plus its length must stay within that string, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableStringBuilder string = new SpannableStringBuilder();
        String privacyKey = SdkConfig.getInstance().getPrivacyPolicyUrl();

        // An empty or null privacy policy URL selects the message variant that has only two links.
        String message = TextUtils.isEmpty(privacyKey) ? getResources().getString(R.string.mv7) : getResources().getString(R.string.jp1);
        // 高亮及可点击文字的起始位置和长度
        int ppotPos = 7;
        int corpPos = 21;
        int policyLen = 6;
        int privacyPos = 14;
        int privacyClauses = 8;

        // For the dialog (from 1) the spans become 2 to 6, 7 to 11 and 12 to 18.
        if(from == 1){
            message = TextUtils.isEmpty(privacyKey) ? getResources().getString(R.string.v0_) : getResources().getString(R.string.v8j);
            corpPos = 12;
            policyLen = 4;
            ppotPos = 2;
            privacyPos = 7;
            privacyClauses = 6;
        }

        string.append(message);
        // The color spans cover the same ranges as the clickable spans set below. The third range
        // is colored only when a privacy policy URL exists.
        if(TextUtils.isEmpty(privacyKey)){
            string.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.busy(new byte[]{},100))), ppotPos, ppotPos + policyLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.busy(new byte[]{},28))), privacyPos, privacyPos + policyLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            string.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.busy(new byte[]{},170))), ppotPos, ppotPos + policyLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.busy(new byte[]{},137))), privacyPos, privacyPos + policyLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.busy(new byte[]{},128))), corpPos, corpPos + privacyClauses, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Opens the user agreement. It reads companyIndex when clicked, not when the span is
        // built.
        string.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                Logger2.log(StringDecoder.busy(new byte[]{},185));
                AgreementHelper.getInstance().openUserAgreement(AgreementActivity.this,companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing, then overrides the color and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder.busy(new byte[]{},18)));
                ds.setUnderlineText(false);
            }
        }, ppotPos, ppotPos + policyLen, 0);


        // Opens the privacy policy over the second range.
        string.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                AgreementHelper.getInstance().openPrivacyPolicy(AgreementActivity.this,companyIndex);
                Logger2.log(StringDecoder2.busy(new byte[]{},234));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder2.busy(new byte[]{},39)));
                ds.setUnderlineText(false);
            }
        }, privacyPos, privacyPos + policyLen, 0);

        // The third link exists only when a privacy policy URL is configured, matching the message
        // variant chosen above.
        if(!TextUtils.isEmpty(privacyKey)){
            string.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    AgreementHelper.getInstance().openPolicy(AgreementActivity.this,companyIndex);
                    Logger2.log(StringDecoder2.busy(new byte[]{},45));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecoder2.busy(new byte[]{},246)));
                    ds.setUnderlineText(false);
                }
            }, corpPos, corpPos + privacyClauses, 0);
        }
        return string;
    }

    //获取协议状态code，-1时按6处理
    private int getAgreementFlag() {
        // A flag of -1 is mapped to 6, so callers never see -1. Flags 5 and 6 are the values
        // handled the same way on both exit paths.
        int flag = AgreementHelper.getInstance().getFlag();
        if(flag == -1){
            flag = 6;
        }
        return flag;
    }

    //显示是否返回游戏的提示Dialog
    private void showCancelDialog(int flag) {
        // Builds a dialog with three exits. The cancel-labelled button agrees and finishes. The
        // confirm button refuses only for flags 3 and 6 and otherwise returns to the page. The
        // close icon always returns to the page.
        Logger2.log(StringDecoder2.busy(new byte[]{},245));
        cancelDialog = createMyDialog(AgreementActivity.this, "", getString(R.string.jwm),
                getString(R.string.kob),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger2.log(StringDecoder.busy(new byte[]{},73));
                        cancelDialog.cancel();
                        AgreementStore.get(AgreementActivity.this).agree();
                        if (AgreementStore.get(AgreementActivity.this).listener != null) {
                            AgreementStore.get(AgreementActivity.this).listener.onAgreed();
                        }
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger2.log(StringDecoder2.busy(new byte[]{},233));
                        // The flag is the one passed by the caller. For example, the close button
                        // with flag 2 or 5 opens this dialog, and confirming just shows the page
                        // again instead of refusing.
                        if (flag == 3 || flag == 6) {
                            cancelDialog.cancel();
                            closeDialog();
                        } else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger2.log(StringDecoder.busy(new byte[]{},176));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });
        // With both set to false, back presses and outside touches do not dismiss the dialog, so
        // one of its three views must be used.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // The page is hidden while the dialog shows. Every path that does not finish the activity
        // makes it visible again.
        rootView.setVisibility(View.INVISIBLE);
    }

    private void closeDialog() {
        // Records refusal, notifies the listener if there is one, and finishes. The close button,
        // the negative button and the dialog's confirm button can all reach it.
        AgreementStore.get(AgreementActivity.this).refuse();
        if (AgreementStore.get(AgreementActivity.this).listener != null) {
            AgreementStore.get(AgreementActivity.this).listener.onRefused();
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // An untagged view is acted on only when it is the tip image. Its URL comes from the field
        // flag, and nothing opens if that URL is empty.
        if (view.getTag() == null) {
            if (view.getId() == R.id.cc4) {
                String url = SdkConfig.getInstance().getUrl(this, flag);
                if (!TextUtils.isEmpty(url)) {
                    SdkConfig.getInstance().openUrl(AgreementActivity.this, url);
                }
            }
            return;
        }
        // The cast unboxes the Integer tag set in onCreate. Any tag value other than 1 to 3 falls
        // to the default case and does nothing.
        int index = (int) view.getTag();
        switch (index) {
            case 1://关闭按钮
                Logger2.log(StringDecoder.busy(new byte[]{},245));
                // Flags 2, 3, 5 and 6 (including -1 mapped to 6) confirm through the dialog first.
                // Any other flag, such as 4, refuses at once.
                int agreeFlag = getAgreementFlag();
                switch (agreeFlag) {
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        showCancelDialog(agreeFlag);
                        break;
                    default:
                        closeDialog();
                        break;
                }
                break;
            case 2://Positive按钮
                Logger2.log(StringDecoder2.busy(new byte[]{},67));
                // Agreeing never asks for confirmation. It records the choice, notifies the
                // listener if one is set, and finishes.
                AgreementStore.get(AgreementActivity.this).agree();
                if (AgreementStore.get(AgreementActivity.this).listener != null) {
                    AgreementStore.get(AgreementActivity.this).listener.onAgreed();
                }
                finish();
                break;
            case 3://Negative按钮
                Logger2.log(StringDecoder2.busy(new byte[]{},126));
                // The negative button is visible only for flags 4 to 6. Flag 4 refuses at once,
                // while 5 and 6 go through the dialog.
                int exitFlag = getAgreementFlag();
                switch (exitFlag) {
                    case 5:
                    case 6:
                        showCancelDialog(exitFlag);
                        break;
                    default:
                        closeDialog();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://点击返回键，不允许退出当前界面
                // Returning true consumes the back key, so the activity cannot be left without
                // choosing.
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events that reach the activity are reported as not handled.
        return false;
    }
}
