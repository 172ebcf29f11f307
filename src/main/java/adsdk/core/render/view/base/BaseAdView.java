package adsdk.core.render.view.base;

import adsdk.core.ad.manager.AdViewListener;
import adsdk.core.render.model.AdInfo;
import adsdk.core.render.view.AdContent;
import adsdk.core.render.view.ViewBinder;
import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.pay.result.FeedAdView;
import app.sdk.core.loader.image.ImageLoader;
import app.thumbnail.cache.app.AdData;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * The base of the native ad views (the templates): a template builds its views in initViews and lays
 * itself out in applyLayoutParams; show() then gives it the ad's loaded image and binds the ad, so that a
 * click on any of its click views or binder views reaches Unity as a feed-ad click.
 */
public class BaseAdView extends FrameLayout implements jalroLia.core.StringDecoder2.bridge.NativeAdView {
    public ViewBinder.Builder binderBuilder;
    public List<View> clickViewList = new ArrayList<>();
    public AdContent adContent;
    public AdInfo adInfo;
    public Animator animator;
    public Bitmap titleBitmap;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseAdView(Context context, AdContent adContent) {
        super(context);
        this.adContent = adContent;
        this.adInfo = adContent.getAdInfo();
    }

    public void show() {
        initViews();
        applyLayoutParams();
        AdData ad = adContent.getAdData();
        if (ad.getBitmap() != null) {
            setImageViewParams(ad.getBitmap());
        }
        bind(ad, getImageUrl());
    }

    // renders the ad and hands its view to the screen that shows it
    public void setAdListener(AdViewListener listener) {
        show();
        listener.onAdReady(this, adInfo.getName());
    }

    // takes the ad off the screen
    public void close() {
        onDetach();
    }

    public void initViews() {
    }

    public boolean applyLayoutParams() {
        return true;
    }

    public void setImageViewParams(Bitmap bitmap) {
    }

    public void setMediaViewParams(View mediaView) {
    }

    public String getTypeName() {
        return "";
    }

    public boolean isAttached() {
        return getParent() != null;
    }

    public void bind(AdData ad, String imageUrl) {
        List<View> views = new ArrayList<>(clickViewList);
        if (binderBuilder != null) {
            views.addAll(binderBuilder.views());
        }
        for (View view : views) {
            setDownloadListener(view);
        }
    }

    public void onClick() {
        EventBus.getDefault().post(new FeedAdView(adInfo.getName(), adInfo.getPlacementId(), 0, 0, null, null, null,
                null, null));
    }

    // the ad leaves the screen
    public void onDetach() {
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    // the ad leaves the screen after the delay (ms)
    public void setDelay(int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDetach();
            }
        }, delay);
    }

    // the "AD" mark in the logo area
    public void setGGLogo(LinearLayout logoLayout) {
        TextView mark = new TextView(getContext());
        mark.setText("AD");
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(Color.GRAY);
        logoLayout.addView(mark);
    }

    // how long (ms) the overlay waits before it shows, from the position's settings
    public int getOverlayDelay(AdInfo info) {
        return info.config.optInt("overlayDelay");
    }

    public void setDownloadListener(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseAdView.this.onClick();
            }
        });
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    public String getImageUrl() {
        return adContent.getImageUrl();
    }

    public void loadImageAsync(String url, ImageLoader.LoadCallback callback) {
        ImageLoader.getInstance().load(getContext(), url, callback);
    }
}
