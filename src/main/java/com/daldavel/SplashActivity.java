/*
 * Shows a full-screen splash ad, looked up by an integer id passed in the launching intent, and
 * lets the user leave through a close button that appears after a 15-second countdown. onCreate
 * resolves the id and builds a SplashTemplateView around the fetched AdContent. It then registers
 * a listener that places the rendered ad view and its bottom view into two layout containers.
 * startCountdown schedules the close button on a shared main-thread handler, and onDestroy removes
 * that pending callback. Tapping close tears down the template view, shows a close view for the
 * same id and finishes.
 */
package com.daldavel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.csjh.mi.R;
import com.ixletro.CountDownView;

import adsdk.core.ad.manager.AdManager;
import adsdk.core.ad.manager.AdViewListener;
import adsdk.core.render.template.styles.SplashTemplateView;
import adsdk.core.render.view.AdContent;
import adsdk.core.common.util.tools.Logger3;
import jalroLia.core.StringDecoder2.bridge.NativeAdProxy;
import jalroLia.platform.net.StringDecoder2.util.MainHandler;
import adsdk.support.text.codec.strings.StringDecoder;
import adsdk.support.text.codec.strings.TextDecoder;

public class SplashActivity extends Activity {

    public static final String TAG = SplashActivity.class.getSimpleName();
    public LinearLayout contentContainer;
    public LinearLayout bottomContainer;

    public CountDownView countdownView;
    public ImageView closeButton;
    /**
     * Kept as a field so onDestroy can cancel the same Runnable instance that startCountdown
     * posted.
     */
    public Runnable showCloseButton;

    public int adId;
    public SplashTemplateView adManager;
    public AdContent adData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger3.log(TAG, TextDecoder.decode(new byte[]{}, 177));
        setContentView(R.layout.y9v);
        
        adId = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, 192), -1);
        
        // -1 is the getIntExtra default, so a missing extra finishes the activity before any view
        // lookup, listener setup or countdown; showCloseButton then stays null.
        if (adId == -1) {
            Logger3.log(TAG, StringDecoder.decode(new byte[]{}, 118));
            finish();
            return;
        }
        
        adData = (AdContent) NativeAdProxy.getInstance().getNativeData(adId);
        adManager = new SplashTemplateView(this, adData);
        contentContainer = (LinearLayout) findViewById(R.id.hmb);
        bottomContainer = (LinearLayout) findViewById(R.id.vyl);
        countdownView = (CountDownView) findViewById(R.id.rls);
        closeButton = (ImageView) findViewById(R.id.zrm);
        adManager.setAdListener(new AdViewListener() {
            @Override
            public void onAdReady(View view, String adId) {
                // Reuses any layout params the ad view already carries; only a view without params
                // gets match-parent on both axes.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                }
                view.setLayoutParams(lp);
                // Clearing both containers first means a repeated onAdReady replaces the previous
                // ad instead of stacking a second copy.
                contentContainer.removeAllViews();
                contentContainer.addView(view);
                bottomContainer.removeAllViews();
                bottomContainer.addView(adManager.getBottomView());
            }

            @Override
            public Activity getActivity() {
                return SplashActivity.this;
            }
        });
        
        startCountdown();
    }

    @Override
    public void onBackPressed() {
    
    }

    @Override
    public void onDestroy() {
        MainHandler.getHandler().removeCallbacks(showCloseButton);
        super.onDestroy();
    }
    
    public final void startCountdown() {
        // 创建一个Runnable，用来设置closeButton可见
        showCloseButton = new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        };

        // The close-button delay and the countdown length are both 15000 ms, so the countdown view
        // is hidden and replaced by the close button at about the moment it reaches zero.
        MainHandler.postDelayed(showCloseButton, 15000L);
        
        countdownView.setVisibility(View.VISIBLE);
        // Posting to the view defers the countdown setup until the view is attached and laid out
        // on the UI thread.
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.setTimeLength(15000L);
                countdownView.startCountDown(0L);
            }
        });
        
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Because adManager is set to null after a successful close, a later tap skips
                    // this block and does nothing.
                    if (adManager != null) {
                        adManager.close();
                        AdManager.getInstance().setCloseView(adId).show();
                        adManager = null;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
