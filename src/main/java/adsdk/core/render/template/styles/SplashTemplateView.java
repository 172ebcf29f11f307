/*
 * Builds a full-screen splash ad view: a media area that receives a background with an overlay and
 * the ad's image or media view, plus a separate bottom bar with title, description, action button
 * and logo. initViews inflates both layouts, fills the texts, adds them to the clickable views and
 * records the view ids in a binder builder; setImageViewParams or setMediaViewParams then fill the
 * media area. The bottom bar is never added to this view; callers get it through getBottomView.
 * The background bitmap kept in a field is recycled in onDetach.
 */
package adsdk.core.render.template.styles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.csjh.mi.R;
import com.adwidget.AdContainerLayout;

import adsdk.core.render.view.AdContent;
import adsdk.core.render.view.ViewBinder;
import adsdk.core.render.view.base.BaseAdView;
import adsdk.core.util.support.log.Logger;
import adsdk.lib.base.text.codec.EncodedStrings;
import adsdk.lib.base.text.codec.EncodedText;
import app.sdk.core.loader.image.ImageLoader;

public class SplashTemplateView extends BaseAdView {
    private static final String TAG = SplashTemplateView.class.getSimpleName();
    private View mRootView;
    private AdContainerLayout mAdBackground;
    private ImageView mAdBackgroundImg;
    /**
     * Either the RGB_565 copy made in setImageViewParams or the bitmap loaded asynchronously;
     * whichever it holds is recycled in onDetach.
     */
    private Bitmap mAdBackgroundBitmap;
    /**
     * Inflated without a parent and never added to this view; getBottomView exposes it so it can
     * be placed elsewhere.
     */
    private RelativeLayout mBottomView;
    private View.OnClickListener mOnClickListener;
    private ImageView mLogoView;
    public SplashTemplateView(Context context, AdContent templateData) {
        super(context, templateData);
    }

    @Override
    public void initViews() {
        mRootView = View.inflate(getContext(), R.layout.u8d, null);
        ViewBinder.Builder holder = new ViewBinder.Builder(mRootView);
        holder.mediaLayoutId(R.id.qy);
        this.binderBuilder = holder;
        mAdBackground = mRootView.findViewById(R.id.qy);
        mAdBackgroundImg = mRootView.findViewById(R.id.i2c);
        mBottomView = (RelativeLayout) View.inflate(getContext(), R.layout.nzr, null);
        TextView titleView = mBottomView.findViewById(R.id.tv_tittle);
        mLogoView = mBottomView.findViewById(R.id.hr8);
        holder.titleId(R.id.tv_tittle);
        TextView descView = mBottomView.findViewById(R.id.tv_desc);
        holder.descriptionId(R.id.tv_desc);
        TextView actionView = mBottomView.findViewById(R.id.tv_btn);
        holder.buttonId(R.id.tv_btn);
        holder.mediaLayoutId(R.id.qy);
        // The texts come from adContent; a null value shows as empty text.
        titleView.setText(adContent.getTitle());
        descView.setText(adContent.getDescription());
        actionView.setText(adContent.getButtonText());
        // The three text views go into the clickViewList inherited from BaseAdView.
        clickViewList.add(titleView);
        clickViewList.add(descView);
        clickViewList.add(actionView);
        // Only a bitmap set on the content before initViews runs is shown here; one set later is
        // not picked up.
        if (adContent.getBackgroundBitmap() != null) {
            mAdBackgroundImg.setImageBitmap(adContent.getBackgroundBitmap());
        }
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mLayoutParams.gravity = Gravity.CENTER;
        // The root is centered and fills this view.
        addView(mRootView, mLayoutParams);
    }

    @Override
    public String getTypeName() {
        return EncodedStrings.getErrorText(new byte[]{}, 8);
    }

    /**
     * 生命周期：销毁时回收背景图
     */
    @Override
    public void onDetach() {
        Logger.logError(TAG, EncodedStrings.getErrorText(new byte[]{}, 218) + adInfo.getExtra());
        super.onDetach();
        // The check and the null reset make a second detach do nothing more to the bitmap.
        if (mAdBackgroundBitmap != null && !mAdBackgroundBitmap.isRecycled()) {
            mAdBackgroundBitmap.recycle();
            mAdBackgroundBitmap = null;
        }
    }

    /**
     * Shows the bitmap in three places: the logo view, a centered image in the media area, and a
     * center-cropped background with the overlay. A bitmap under 150 px on either side keeps its
     * own size instead of filling the area, e.g. 120x300 stays 120x300 while 300x300 fills.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.i2q);
        mLogoView.setImageBitmap(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;
        if (width < 150 || height < 150) {
            params.width = width;
            params.height = height;
        }
        // The copy is mutable and uses RGB_565, two bytes per pixel with no alpha; the bitmap
        // passed in is not recycled here.
        mAdBackgroundBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupBackground(mAdBackground, mAdBackgroundBitmap);
        // Added after setupBackground, so the image is drawn above the background and the overlay.
        mAdBackground.addView(imageView, params);
    }

    /**
     * Fills the media area with the given view, then, if the content has an image URL, loads it
     * into the logo view with Glide.
     */
    @Override
    public void setMediaViewParams(View mediaContentView) {
        mAdBackground.addView(mediaContentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        if (!TextUtils.isEmpty(adContent.getImageUrl())) {
            Glide.with(mediaContentView.getContext())
                    .load(adContent.getImageUrl())
                    .into(mLogoView);
        }
    }

    public RelativeLayout getBottomView() {
        return mBottomView;
    }


    /**
     * Always returns true, whatever the view's actual state.
     */
    @Override
    public boolean isAttached() {
        return true;
    }

    /**
     * With a bitmap, adds a center-cropped image and the overlay drawable above it. Without one,
     * adds an empty image view with the overlay and loads the image URL, showing the bitmap on
     * success or a fixed color on failure; without a URL only a color is set. Views are only
     * added, never removed, so each call stacks more layers.
     */
    private void setupBackground(AdContainerLayout adContainer, Bitmap backgroundBitmap) {

        if (backgroundBitmap != null) {
            int width = backgroundBitmap.getWidth();
            int height = backgroundBitmap.getHeight();

            ImageView mainImageView = createImageView(getContext(), backgroundBitmap);
            mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            adContainer.addView(mainImageView, mainParams);

            // 2. 叠加遮罩层
            ImageView blurView = new ImageView(getContext());
            blurView.setScaleType(ImageView.ScaleType.FIT_XY);
            blurView.setImageResource(R.drawable.m30);
            FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            adContainer.addView(blurView, blurParams);
        } else {
            // 没有图片时，按图片地址异步加载，地址为空则只设置背景色
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // 1. 创建主图片视图（加载图片后填充）
                ImageView mainImageView = createImageView(getContext(), null);

                FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                mainParams.gravity = Gravity.CENTER;
                adContainer.addView(mainImageView, mainParams);

                // 2. 叠加遮罩层
                ImageView blurView = new ImageView(getContext());
                blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurView.setImageResource(R.drawable.m30);
                FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                adContainer.addView(blurView, blurParams);
                // The overlay is already in place when loading starts, so a loaded image appears
                // beneath it.
                loadImageAsync(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(String imageUrl, Bitmap resource) {
                        // When adInfo is null the callback only logs and leaves the views
                        // unchanged.
                        if (adInfo == null) {
                            Logger.logError(
                                    EncodedStrings.getErrorText(new byte[]{}, 43),
                                    EncodedStrings.getErrorText(new byte[]{}, 213)
                            );
                            return;
                        }

                        if (resource != null) {
                            Logger.logDebug(
                                    TAG,
                                    EncodedStrings.getErrorText(new byte[]{}, 34)
                            );

                            // The loaded bitmap replaces the field, so onDetach recycles it as
                            // well.
                            mAdBackgroundBitmap = resource;
                            mainImageView.setImageBitmap(mAdBackgroundBitmap);
                        } else {
                            Logger.logDebug(
                                    TAG,
                                    EncodedText.getErrorText(new byte[]{}, 189)
                            );
                            // A null result is handled like a failed load and only sets a fixed
                            // background color.
                            adContainer.setBackgroundColor(Color.parseColor(EncodedStrings.getErrorText(new byte[]{}, 39)));
                        }
                    }

                    @Override
                    public void onError(String imageUrl, String error) {
                        if (adInfo == null) {
                            Logger.logError(
                                    EncodedText.getErrorText(new byte[]{}, 4),
                                    EncodedText.getErrorText(new byte[]{}, 201));
                            return;
                        }

                        Logger.logDebug(
                                TAG,
                                EncodedStrings.getErrorText(new byte[]{}, 102) + error
                        );

                        adContainer.setBackgroundColor(Color.parseColor(EncodedStrings.getErrorText(new byte[]{}, 210)));
                    }
                });
            } else {
                // Color.parseColor throws when the string is not a valid color, and nothing here
                // catches it.
                adContainer.setBackgroundColor(Color.parseColor(EncodedStrings.getErrorText(new byte[]{}, 197)));
            }
        }

        // Logged on every path, including before an asynchronous load has finished.
        Logger.logDebug(
                TAG,
                EncodedStrings.getErrorText(new byte[]{}, 255)
        );
    }
}
