/*
 * Renders one native ad template chosen by the ad's numeric type. setupLayout maps the type to a
 * layout and inflates it; initViews then finds the template's views, fills in title, description
 * and button text, records the click views and binder ids, sizes the close frame and the root for
 * the screen orientation, adds the root as this view's only child, and starts the overlay reveal
 * and an animation. BaseAdView.show then calls applyLayoutParams, setImageViewParams when the ad
 * already has a bitmap, and bind. adType, orientation, the screen size and the view fields are set
 * in initViews and read by every later step, so initViews must run first. In landscape a pre-draw
 * listener keeps resizing the media area and pulseView during the first drawing passes.
 */
package adsdk.core.render.view.template;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csjh.mi.R;
import com.media.RatioFrameLayout;
import com.ripple.RippleButtonLayout;

import java.util.List;

import adsdk.core.render.model.AdInfo;
import adsdk.core.render.view.AdContent;
import adsdk.core.render.view.ViewBinder;
import adsdk.core.render.view.base.BaseAdView;
import adsdk.core.util.common.misc.AdLog;
import adsdk.core.util.common.misc.ScreenUtil;
import adsdk.support.text.codec.strings.StringDecoder;
import app.pay.util.ui.pay.DisplayUtils;
import app.sdk.core.loader.image.ImageLoader;
import app.thumbnail.cache.app.AdData;
import adsdk.support.text.codec.strings.TextDecoder;

public class NativeTemplateView extends BaseAdView {
    /**
     * Inflated template, created by setupLayout with no parent and added as this view's child near
     * the end of initViews.
     */
    public View rootView;
    /**
     * View whose click closes the ad (see setupClicks); for types 19 to 23 updateButtonStyle
     * shrinks it to a small square and onClick grows it again.
     */
    public View contentFrame;
    public int layoutResId;
    /**
     * Pixel top margin for the root, parsed from the ad config in applyLayoutParams; it is used
     * only when it is above zero.
     */
    public int topOffset;
    /**
     * Display size in pixels, read in configureOrientation; screenHeight is also the start of the
     * type-15 slide animation.
     */
    public int screenWidth;
    /**
     * View found by R.id.ycw; it is a click view, is widened by the landscape pre-draw listener,
     * and is the target of the type-15 slide.
     */
    public View pulseView;
    public int screenHeight;
    /**
     * 0 when the display is wider than tall, otherwise 1; set in configureOrientation and read by
     * initViews and loadMedia, so it stays 0 until initViews has run.
     */
    public int orientation;
    /**
     * Asked when contentFrame is clicked; its return value picks a posted or an immediate detach.
     */
    public ChildViewCloseListener childViewCloseListener;
    public TextView buttonView;
    /**
     * Number of pre-draw passes the landscape listener has run; reset to 0 each time
     * configureOrientation takes the landscape path.
     */
    public int preDrawCount;
    public TextView descriptionView;
    /**
     * Made invisible by updateButtonStyle and shown again either at once or after the configured
     * overlay delay.
     */
    public FrameLayout overlayLayout;
    public RatioFrameLayout mediaLayout;
    /**
     * Template type from AdInfo, replaced with 3 by setupLayout when the type has no layout;
     * almost every sizing and animation choice branches on it.
     */
    public int adType;
    /**
     * Horizontal row given the binder's logo id; it is created in initViews but attached to
     * mediaLayout (bottom-right, with the AD mark) only by setImageViewParams or
     * setMediaViewParams.
     */
    public LinearLayout buttonContainer;
    public TextView titleView;

    public NativeTemplateView(Context context, AdContent adContent) {
        super(context, adContent);
    }

    /**
     * Used only for type 15 in setMediaViewParams: moves the media down by 44dp on top of its
     * existing top margin, lets the top section wrap its content with no weight, and makes the
     * content section fill its parent. The casts expect the type-15 layout's RelativeLayout and
     * LinearLayout parents, otherwise they throw ClassCastException.
     */
    private void setDialog15TopLayoutParams(RatioFrameLayout layout) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dp2px(getContext(), 44.0F) + layoutParams.topMargin;
        layout.setLayoutParams(layoutParams);
        RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(R.id.n_);
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        topParams.weight = 0.0F;
        topLayout.setLayoutParams(topParams);
        RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(R.id.vyl);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(contentParams);
    }

    /**
     * Returns the existing binder when there is one; after initViews it always does, so that
     * builder, including any icon or button id initViews added, is returned rather than a fresh
     * one.
     */
    public ViewBinder.Builder getBuilder() {
        if (binderBuilder != null) {
            return binderBuilder;
        }
        ViewBinder.Builder builder = new ViewBinder.Builder(rootView);
        builder.mediaLayoutId(R.id.ksu);
        builder.logoLayoutId(R.id.b6g);
        builder.buttonId(R.id.b2z);
        builder.titleId(R.id.title_text);
        builder.descriptionId(R.id.v81);
        binderBuilder = builder;
        return builder;
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public RatioFrameLayout getMediaLayout() {
        return mediaLayout;
    }

    /**
     * Sends the feed-ad click through super first; then, for types 19 to 21, enlarges contentFrame
     * from the small size updateButtonStyle gave it to a 25dp square. Any exception, such as
     * contentFrame still being null before initViews, is swallowed so the click event has already
     * gone out.
     */
    @Override
    public void onClick() {
        super.onClick();
        try {
            if (adType == 19 || adType == 20 || adType == 21) {
                int defaultWidth = DisplayUtils.dp2px(getContext(), 25.0F);
                ViewGroup.LayoutParams layoutParams = contentFrame.getLayoutParams();
                layoutParams.width = defaultWidth;
                layoutParams.height = defaultWidth;
                contentFrame.setLayoutParams(layoutParams);
                AdLog.debug(StringDecoder.decode(new byte[]{}, 85), TextDecoder.decode(new byte[]{}, 155));
            }
        } catch (Exception ignore) {
        }
    }

    public void setChildViewCloseListener(ChildViewCloseListener listener) {
        this.childViewCloseListener = listener;
    }

    /**
     * Called by show only when the AdData already holds a bitmap, so initViews has set
     * mediaLayout, adType and orientation. Children are stacked in add order: the loadMedia
     * background, then this FIT_CENTER image, then the AD row on top.
     */
    @Override
    public void setImageViewParams(Bitmap resultBitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(resultBitmap);
        imageView.setId(R.id.i2q);

        int width = resultBitmap.getWidth();
        int height = resultBitmap.getHeight();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        // A small square bitmap keeps its natural size instead of filling the frame: 100x100 gets
        // 100x100 centered params, 200x200 stays MATCH_PARENT. For a square image the two tests
        // reduce to width below 150.
        if (width == height && (width < 150 || height < 150)) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        // Types 9 to 17 keep the ratio their layout gives; other types take the bitmap's ratio,
        // e.g. 1200x627 gives about 1.914.
        if (adType >= 9 && adType <= 17) {
            if (adType == 15) {
                int verticalPadding = DisplayUtils.dp2px(getContext(), 4.0F);
                int horizontalPadding = DisplayUtils.dp2px(getContext(), 2.0F);
                imageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                imageView.setBackgroundResource(R.drawable.wns);
            }
        } else {
            float scale = (float) width / height;
            // A ratio of 0 comes from a zero width and would collapse the frame, so the default
            // 1.6 is used.
            if (scale == 0.0) {
                mediaLayout.setRatio(1.6F);
            } else {
                mediaLayout.setRatio(scale);
            }
        }

        AdLog.debug(TextDecoder.decode(new byte[]{}, 145),
                TextDecoder.decode(new byte[]{}, 62) + adType + TextDecoder.decode(new byte[]{}, 118) + mediaLayout.getRatio());
        // For every type except 15 a mutable RGB_565 copy is kept as the ad's background bitmap
        // and drawn under the main image by loadMedia.
        if (adType != 15) {
            Bitmap bitmap = resultBitmap.copy(Bitmap.Config.RGB_565, true);
            adContent.setBackgroundBitmap(bitmap);
            loadMedia(mediaLayout, bitmap);
        }

        mediaLayout.addView(imageView, layoutParams);

        FrameLayout.LayoutParams rightBottomLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        rightBottomLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Added after the images so it sits above them at the bottom-right corner; setGGLogo then
        // puts the AD mark in it.
        mediaLayout.addView(buttonContainer, rightBottomLayoutParams);
        setGGLogo(buttonContainer);
    }

    /**
     * Video variant of setImageViewParams: the frame ratio is fixed at 1.6, the stored background
     * bitmap (or, when it is null, the image URL) fills the back, and the video view and the AD
     * row are stacked above it.
     */
    @Override
    public void setMediaViewParams(View videoAdView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        mediaLayout.setRatio(1.6F);

        AdLog.debug(TextDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 23) + 1.6F);
        loadMedia(mediaLayout, adContent.getBackgroundBitmap());

        mediaLayout.addView(videoAdView, layoutParams);
        FrameLayout.LayoutParams rightBottomLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        rightBottomLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(buttonContainer, rightBottomLayoutParams);
        setGGLogo(buttonContainer);

        // Type 15 also needs its top and content sections rearranged around the video.
        if (adType == 15) {
            setDialog15TopLayoutParams(mediaLayout);
        }
    }

    /**
     * Runs after initViews, so rootView is the only child. Two source types get a wrap-content
     * frame, every other source fills its parent; the frame is always centered in its parent.
     */
    @Override
    public boolean applyLayoutParams() {
        // The config value under this key is parsed with Integer.parseInt, so a non-numeric value
        // throws NumberFormatException out of show.
        if (!TextUtils.isEmpty(adInfo.getConfig(StringDecoder.decode(new byte[]{}, 241)))) {
            topOffset = Integer.parseInt(adInfo.getConfig(TextDecoder.decode(new byte[]{}, 214)));
        }

        FrameLayout.LayoutParams relativeLayoutParams;
        if (!adInfo.getSourceType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 149))
                && !adInfo.getSourceType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 157))) {
            relativeLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
        } else {
            relativeLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }
        relativeLayoutParams.gravity = Gravity.CENTER;
        // Replaces the CENTER gravity initViews gave the root (for types other than 15) with
        // horizontal centering plus the configured top margin; the change is picked up by the
        // layout that setLayoutParams below requests.
        if (getChildCount() == 1 && topOffset > 0) {
            // shift the single child down by the configured offset
            FrameLayout.LayoutParams childLayoutParams = (FrameLayout.LayoutParams) getChildAt(0).getLayoutParams();
            childLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            childLayoutParams.topMargin = topOffset;
        }
        setLayoutParams(relativeLayoutParams);
        return true;
    }

    /**
     * super.bind gives every click view and every binder view a listener that posts the click;
     * then the overlay reveal and the button or slide animation are set up in the same way as at
     * the end of initViews, and the animator field ends up holding the animation started here.
     */
    @Override
    public void bind(AdData ad, String imageUrl) {
        super.bind(ad, imageUrl);

        int delay = getOverlayDelay(adInfo);
        if (delay > 0) {
            // A new Handler on the calling thread's looper, not the base class handler, so
            // onDetach's removeCallbacksAndMessages does not cancel this reveal; the null check
            // covers templates without an overlay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != overlayLayout) {
                        overlayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, delay);
        } else {
            if (null != overlayLayout) {
                overlayLayout.setVisibility(View.VISIBLE);
            }
        }
        // Type 15 slides pulseView from the bottom of the screen (screenHeight pixels) back to 0
        // over 500ms; other types pulse the button instead.
        if (adType == 15) {
            animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.ycw),
                    StringDecoder.decode(new byte[]{}, 75), new float[]{screenHeight, 0.0F});
            animator.setDuration(500L);
            animator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator firstPulse = ObjectAnimator.ofFloat(buttonView,
                    StringDecoder.decode(new byte[]{}, 45), new float[]{1.0F, 0.8F, 1.0F});
            ObjectAnimator secondPulse = ObjectAnimator.ofFloat(buttonView,
                    TextDecoder.decode(new byte[]{}, 237), new float[]{1.0F, 0.8F, 1.0F});
            // -1 is ValueAnimator.INFINITE, so both pulses run until onDetach cancels the set;
            // each one goes 1.0, 0.8, 1.0 over 1000ms and both play together.
            firstPulse.setRepeatCount(-1);
            secondPulse.setRepeatCount(-1);
            animatorSet.setDuration(1000L);
            animatorSet.play(firstPulse).with(secondPulse);
            animator = animatorSet;
            animatorSet.start();
        }
    }

    /**
     * Wires the close action on contentFrame and the ad click on the button. A listener result of
     * 1 posts onDetach to the main handler with no delay, so removal happens after the current
     * click has been dispatched; any other result, or no listener, removes the view at once.
     */
    public final void setupClicks() {
        contentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != childViewCloseListener) {
                    if (childViewCloseListener.onClose(adInfo) == 1) {
                        setDelay(0);
                    } else {
                        onDetach();
                    }
                } else {
                    onDetach();
                }
            }
        });

        // bind later sets a listener on the same button again through clickViewList, and that
        // later listener replaces this one.
        setDownloadListener(buttonView);
        // consume clicks on the container itself
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Order matters: setupLayout must first set adType and inflate rootView, because every lookup
     * and branch below reads them.
     */
    @Override
    public void initViews() {
        setupLayout();
        // Starts with all five standard ids; the title, description, button and icon ids are set
        // or changed again below once it is known that those views exist.
        ViewBinder.Builder builder = new ViewBinder.Builder(rootView);
        builder.mediaLayoutId(R.id.ksu);
        builder.logoLayoutId(R.id.b6g);
        builder.buttonId(R.id.b2z);
        builder.titleId(R.id.title_text);
        builder.descriptionId(R.id.v81);
        binderBuilder = builder;

        titleView = (TextView) rootView.findViewById(R.id.title_text);

        contentFrame = rootView.findViewById(R.id.y38);
        overlayLayout = (FrameLayout) rootView.findViewById(R.id.wi7);

        mediaLayout = (RatioFrameLayout) rootView.findViewById(R.id.ksu);
        descriptionView = (TextView) rootView.findViewById(R.id.v81);
        buttonView = (TextView) rootView.findViewById(R.id.b2z);

        // When the layout has no plain button, the button inside the ripple layout is used and
        // given the standard button id, so the binder and getBuilder still find it.
        // Color.parseColor throws IllegalArgumentException on a malformed color string.
        if (buttonView == null) {
            // fall back to the button inside the ripple layout
            RippleButtonLayout rippleButton = (RippleButtonLayout) rootView.findViewById(R.id.vqb);
            buttonView = rippleButton.getButtonView();
            buttonView.setId(R.id.b2z);
            rippleButton.setButtonColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 128)));
            rippleButton.setRipplesColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 196)));
        }

        buttonContainer = new LinearLayout(getContext());
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setId(R.id.b6g);

        View extraClickView = rootView.findViewById(R.id.fjf);
        pulseView = rootView.findViewById(R.id.ycw);
        // pulseView and mediaLayout are always click views; the extra view joins them only for
        // types other than 10, 12 and 14.
        clickViewList.add(pulseView);
        clickViewList.add(mediaLayout);
        if (null != extraClickView) {
            // For types 10, 12 and 14 the extra view is hidden and pulseView loses its top margin,
            // so it moves up into the freed space.
            if (adType == 10 || adType == 12 || adType == 14) {
                extraClickView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams pulseParams = (RelativeLayout.LayoutParams) pulseView.getLayoutParams();
                pulseParams.topMargin = 0;
                pulseView.setLayoutParams(pulseParams);
            } else {
                clickViewList.add(extraClickView);
            }
        }

        // Only type 15 shows a title image: the icon view is made visible and bound, and its
        // bitmap arrives asynchronously; on error the view stays visible but empty.
        if (adType == 15) {
            String titleImageUrl = this.adContent.getTitleImageUrl();
            if (!TextUtils.isEmpty(titleImageUrl)) {
                ImageView titleImageView = (ImageView) rootView.findViewById(R.id.hr8);
                titleImageView.setVisibility(View.VISIBLE);
                binderBuilder.iconImageId(R.id.hr8);

                ImageLoader.getInstance().load(getContext(), titleImageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (titleImageView != null) {
                            titleBitmap = bitmap;
                            titleImageView.setImageBitmap(titleBitmap);
                        }
                    }

                    @Override
                    public void onError(String url, String errorMsg) {
                    }
                });
            }
        }

        // Description falls back to empty text, while the title and button text fall back to
        // decoded defaults.
        String description;
        if (!TextUtils.isEmpty(this.adContent.getDescription())) {
            description = this.adContent.getDescription();
        } else {
            description = "";
        }

        String safeTitleText;
        if (!TextUtils.isEmpty(this.adContent.getTitle())) {
            safeTitleText = this.adContent.getTitle();
        } else {
            safeTitleText = TextDecoder.decode(new byte[]{}, 191);
        }

        String safeButtonText = !TextUtils.isEmpty(this.adContent.getButtonText())
                ? this.adContent.getButtonText()
                : StringDecoder.decode(new byte[]{}, 170);

        if (null != titleView) {
            if (!TextUtils.isEmpty(safeTitleText)) {
                titleView.setText(safeTitleText);
            }
            binderBuilder.titleId(R.id.title_text);
        }

        // Types 3 and 6 show the title, a decoded separator and the description joined into one
        // text; other types show the description, or the title when the description is empty.
        if (!TextUtils.isEmpty(description) || !TextUtils.isEmpty(safeTitleText)) {
            if (adType == 3 || adType == 6) {
                description = safeTitleText + TextDecoder.decode(new byte[]{}, 203) + description;
            } else {
                if (TextUtils.isEmpty(description)) {
                    description = safeTitleText;
                }
            }
            if (null != descriptionView) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(description);
                binderBuilder.descriptionId(R.id.v81);
            }
        }

        // The button is the last click view added, and the binder gets its real id, which may be
        // the ripple button's.
        if (null != buttonView) {
            clickViewList.add(buttonView);
            buttonView.setText(safeButtonText);
            binderBuilder.buttonId(buttonView.getId());
        }
        // updateButtonStyle hides the overlay, so it has to run before the reveal code further
        // down.
        setupClicks();
        updateButtonStyle();
        // Root params start full width and wrap height; configureOrientation turns them into wrap
        // width and full height in landscape, and type 15 then overrides the height.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        configureOrientation(mediaLayout, layoutParams1);

        // Type 15 fills the height and starts below the top inset reported by ScreenUtil.
        if (adType == 15) {
            layoutParams1.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams1.topMargin = ScreenUtil.getTopInset(getContext());
        } else {
            layoutParams1.gravity = Gravity.CENTER;
            // In portrait, four media types get 10dp left and right margins; a null media type
            // throws inside the try and leaves the margins at 0.
            if (orientation == 1) {
                try {
                    String mediaType = adInfo.getMediaType().toLowerCase();
                    if (TextUtils.equals(mediaType, TextDecoder.decode(new byte[]{}, 81))
                            || TextUtils.equals(mediaType, StringDecoder.decode(new byte[]{}, 74))
                            || TextUtils.equals(mediaType, StringDecoder.decode(new byte[]{}, 209))
                            || TextUtils.equals(mediaType, StringDecoder.decode(new byte[]{}, 164))) {
                        layoutParams1.rightMargin = layoutParams1.leftMargin = DisplayUtils.dp2px(getContext(), 10.0F);
                    }
                } catch (Exception ignore) {
                }
            }
        }

        // From here on rootView is child 0, which applyLayoutParams relies on.
        addView(rootView, layoutParams1);

        // Reveals the overlay after the configured delay (ms), or at once when the delay is 0 or
        // negative.
        int delay = getOverlayDelay(adInfo);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != overlayLayout) {
                        overlayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, delay);
        } else {
            if (null != overlayLayout) {
                overlayLayout.setVisibility(View.VISIBLE);
            }
        }
        // Same animation choice as in bind: a 500ms slide of pulseView for type 15, an endless
        // button pulse for the rest.
        if (adType == 15) {
            animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.ycw),
                    StringDecoder.decode(new byte[]{}, 238), new float[]{screenHeight, 0.0F});
            animator.setDuration(500L);
            animator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator firstPulse = ObjectAnimator.ofFloat(buttonView,
                    TextDecoder.decode(new byte[]{}, 89), new float[]{1.0F, 0.8F, 1.0F});
            ObjectAnimator secondPulse = ObjectAnimator.ofFloat(buttonView,
                    StringDecoder.decode(new byte[]{}, 49), new float[]{1.0F, 0.8F, 1.0F});
            firstPulse.setRepeatCount(-1);
            secondPulse.setRepeatCount(-1);
            animatorSet.setDuration(1000L);
            animatorSet.play(firstPulse).with(secondPulse);
            animator = animatorSet;
            animatorSet.start();
        }
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(new byte[]{}, 36);
    }

    /**
     * Chooses the layout by type; several types share one: 9 and 10; 11, 12 and 24 to 26; 13 and
     * 14; 3 and 19 to 23. Types 16, 17, 18 and any other value fall to the default.
     */
    public final void setupLayout() {
        adType = adInfo.getAdType();
        switch (adType) {
            case 1:
                layoutResId = R.layout.j1d;
                break;
            case 2:
                layoutResId = R.layout.cgb;
                break;
            case 3:
                layoutResId = R.layout.mcj;
                break;
            case 4:
                layoutResId = R.layout.fk8;
                break;
            case 5:
                layoutResId = R.layout.w8o;
                break;
            case 6:
                layoutResId = R.layout.m7d;
                break;
            case 7:
                layoutResId = R.layout.yh2;
                break;
            case 8:
                layoutResId = R.layout.ku9;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.n93;
                break;
            case 11:
            case 12:
                layoutResId = R.layout.q_h;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.mux;
                break;
            case 15:
                layoutResId = R.layout.dt6;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutResId = R.layout.mcj;
                break;
            case 24:
            case 25:
            case 26:
                layoutResId = R.layout.q_h;
                break;
            default:
                // unknown type falls back to type 3
                adInfo.logError(StringDecoder.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 125));
                adType = 3;
                layoutResId = R.layout.mcj;
                break;
        }

        // Inflating with a null parent drops the root layout params from the XML; initViews
        // supplies new ones when it adds the root.
        rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);

        // Every source type except two gets a solid background color behind the template.
        if (!adInfo.getSourceType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 206))
                && !adInfo.getSourceType().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 99))) {
            setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 185)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reads the display size and sets orientation. In landscape the media fills the height, the
     * root params become wrap width and full height, and a pre-draw listener widens the media and
     * pulseView once real sizes are known; in portrait only the orientation is passed on to
     * mediaLayout.
     */
    public final void configureOrientation(RatioFrameLayout mediaLayout, FrameLayout.LayoutParams layoutParams) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(TextDecoder.decode(new byte[]{}, 12));
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        if (screenWidth > screenHeight) {
            AdLog.debug(TextDecoder.decode(new byte[]{}, 217), TextDecoder.decode(new byte[]{}, 100));
            orientation = 0;
            ViewGroup.LayoutParams params = mediaLayout.getLayoutParams();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            mediaLayout.setLayoutParams(params);
        } else {
            AdLog.debug(TextDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 60));
            orientation = 1;
        }

        mediaLayout.setScreenOrientation(orientation);

        if (orientation == 0) {
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            AdLog.debug(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 19));
            preDrawCount = 0;

            // Types 2 and 5 have a bottom view that must wrap its width in landscape so it does
            // not stretch the root.
            if (adType == 2 || adType == 5) {
                View bottomView = rootView.findViewById(R.id.kdu);
                if (bottomView != null) {
                    ViewGroup.LayoutParams bottomParams = bottomView.getLayoutParams();
                    bottomParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    bottomView.setLayoutParams(bottomParams);
                }
            }

            // Runs on passes 0, 1 and 2: on the pass where preDrawCount is 2 the listener removes
            // itself but still applies that pass. Returning false cancels each of those frames, so
            // the resized views are laid out again before anything is drawn.
            mediaLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // keep adjusting for the first two passes only
                    if (preDrawCount > 1) {
                        mediaLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    ViewGroup.LayoutParams pulseParams = pulseView.getLayoutParams();
                    if (pulseParams != null) {
                        int paddingLeft = pulseView.getPaddingLeft();
                        int paddingRight = pulseView.getPaddingRight();
                        int targetWidth;
                        // Types 9 to 17 add a 10dp margin on each side of the media to the width
                        // pulseView needs.
                        if (adType >= 9 && adType <= 17) {
                            targetWidth = mediaLayout.getWidth() + paddingLeft + paddingRight
                                    + DisplayUtils.dp2px(getContext(), 10.0F) * 2;
                        } else {
                            targetWidth = mediaLayout.getWidth() + paddingLeft + paddingRight;
                        }

                        // The widest the media area may be is 90% of the root's height, e.g.
                        // 1000px height gives 900px.
                        int maxWidth = rootView.getHeight() * 9 / 10;

                        ViewGroup.LayoutParams mediaParams = mediaLayout.getLayoutParams();
                        AdLog.debug(StringDecoder.decode(new byte[]{}, 53),
                                TextDecoder.decode(new byte[]{}, 112) + targetWidth
                                        + TextDecoder.decode(new byte[]{}, 58) + mediaLayout.getHeight()
                                        + TextDecoder.decode(new byte[]{}, 243) + mediaLayout.getRatio());
                        AdLog.debug(StringDecoder.decode(new byte[]{}, 62),
                                StringDecoder.decode(new byte[]{}, 29) + targetWidth
                                        + TextDecoder.decode(new byte[]{}, 115) + maxWidth);

                        // Too narrow: the media is widened to the limit minus padding and its
                        // ratio recomputed. Example: type 1, no padding, root height 1000, media
                        // 500x450: 500 < 900, so width becomes 900, ratio 900/450 = 2.0 and
                        // pulseView gets 900.
                        if (targetWidth < maxWidth) {
                            if (adType >= 9 && adType <= 17) {
                                mediaParams.width = maxWidth - paddingLeft - paddingRight
                                        - DisplayUtils.dp2px(getContext(), 10.0F) * 2;
                            } else {
                                mediaParams.width = maxWidth - paddingLeft - paddingRight;
                            }
                            AdLog.debug(StringDecoder.decode(new byte[]{}, 25),
                                    StringDecoder.decode(new byte[]{}, 132) + mediaParams.width);

                            mediaLayout.setRatio((float) mediaParams.width / mediaLayout.getHeight());
                            mediaLayout.setLayoutParams(mediaParams);
                            targetWidth = maxWidth;
                        } else {
                            // Wide enough: the drawn ratio is compared with the stored one. With
                            // height 400 and ratio 1.6, a width of 1200 gives 3.0, which is more
                            // than 1 above 1.6, so the width becomes 640 and the ratio is cleared
                            // to 0.
                            float fullRatio = (float) mediaLayout.getWidth() / mediaLayout.getHeight();

                            if (mediaLayout.getRatio() != 0.0F
                                    && (fullRatio > mediaLayout.getRatio() + 1.0F || fullRatio < mediaLayout.getRatio() - 1.0F)) {
                                Log.d(TextDecoder.decode(new byte[]{}, 12),
                                        TextDecoder.decode(new byte[]{}, 11) + mediaLayout.getRatio());
                                mediaParams.width = (int) (mediaLayout.getHeight() * mediaLayout.getRatio());
                                mediaLayout.setRatio(0.0F);
                                mediaLayout.setLayoutParams(mediaParams);

                                if (adType < 9 || adType > 17) {
                                    targetWidth = mediaParams.width + paddingLeft + paddingRight;
                                } else {
                                    targetWidth = mediaParams.width + paddingLeft + paddingRight
                                            + DisplayUtils.dp2px(getContext(), 10.0F) * 2;
                                }
                            } else if (mediaLayout.getRatio() == 0.0) {
                                Log.d(StringDecoder.decode(new byte[]{}, 84),
                                        TextDecoder.decode(new byte[]{}, 194) + mediaLayout.getRatio());
                                mediaParams.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6F);
                                mediaLayout.setLayoutParams(mediaParams);
                                Log.d(StringDecoder.decode(new byte[]{}, 194),
                                        StringDecoder.decode(new byte[]{}, 223) + mediaParams.width
                                                + TextDecoder.decode(new byte[]{}, 131) + mediaParams.height);

                                if (adType < 9 || adType > 17) {
                                    targetWidth = mediaParams.width + paddingLeft + paddingRight;
                                } else {
                                    targetWidth = mediaParams.width + paddingLeft + paddingRight
                                            + DisplayUtils.dp2px(getContext(), 10.0F) * 2;
                                }
                            } else if (mediaLayout.getRatio() == 0.0) {
                                AdLog.info(TextDecoder.decode(new byte[]{}, 181),
                                        TextDecoder.decode(new byte[]{}, 131) + mediaLayout.getRatio());
                                mediaParams.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6F);
                                mediaLayout.setLayoutParams(mediaParams);
                                AdLog.info(StringDecoder.decode(new byte[]{}, 164),
                                        StringDecoder.decode(new byte[]{}, 228) + mediaParams.width
                                                + TextDecoder.decode(new byte[]{}, 64) + mediaParams.height);

                                if (adType < 9 || adType > 17) {
                                    targetWidth = mediaParams.width + paddingLeft + paddingRight;
                                } else {
                                    targetWidth = mediaParams.width + paddingLeft + paddingRight
                                            + DisplayUtils.dp2px(getContext(), 10.0F) * 2;
                                }
                            } else if (mediaLayout.getRatio() == 0.0) {
                                AdLog.info(TextDecoder.decode(new byte[]{}, 221),
                                        TextDecoder.decode(new byte[]{}, 87) + mediaLayout.getRatio());
                                mediaParams.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6F);
                                mediaLayout.setLayoutParams(mediaParams);
                                AdLog.info(TextDecoder.decode(new byte[]{}, 110),
                                        TextDecoder.decode(new byte[]{}, 178) + mediaParams.width
                                                + StringDecoder.decode(new byte[]{}, 232) + mediaParams.height);

                                if (adType < 9 || adType > 17) {
                                    targetWidth = mediaParams.width + paddingLeft + paddingRight;
                                } else {
                                    targetWidth = mediaParams.width + paddingLeft + paddingRight
                                            + DisplayUtils.dp2px(getContext(), 10.0F) * 2;
                                }
                            }
                        }

                        // pulseView takes the final width and the full height, so it frames the
                        // media plus its padding.
                        pulseParams.width = targetWidth;
                        pulseParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        pulseView.setLayoutParams(pulseParams);
                    }
                    preDrawCount++;
                    return false;
                }
            });
        }
    }

    /**
     * Gives contentFrame a small square size for types 19 (11dp), 20 and 23 (15dp), 21 (20dp) and
     * 22 (10dp); for other types it keeps its layout size. The overlay is hidden in every case.
     */
    public final void updateButtonStyle() {
        int imageWidth;
        if (adType == 19) {
            imageWidth = DisplayUtils.dp2px(getContext(), 11.0F);
            AdLog.debug(TextDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 216));
        } else if (adType == 20 || adType == 23) {
            imageWidth = DisplayUtils.dp2px(getContext(), 15.0F);
            AdLog.debug(TextDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 241));
        } else if (adType == 21) {
            imageWidth = DisplayUtils.dp2px(getContext(), 20.0F);
            AdLog.debug(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 221));
        } else if (adType == 22) {
            imageWidth = DisplayUtils.dp2px(getContext(), 10.0F);
            AdLog.debug(TextDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 17));
        } else {
            AdLog.debug(TextDecoder.decode(new byte[]{}, 213), TextDecoder.decode(new byte[]{}, 14));
            imageWidth = 0;
        }
        if (imageWidth > 0) {
            try {
                ViewGroup.LayoutParams layoutParams = contentFrame.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = imageWidth;
                contentFrame.setLayoutParams(layoutParams);

                // For one decoded media type the overlay is moved to the right; its LinearLayout
                // params are changed in place and take effect when the root is laid out after
                // initViews adds it. A null media type or a non-LinearLayout parent is caught and
                // printed.
                String mediaType = adInfo.getMediaType().toLowerCase();
                if (!TextUtils.isEmpty(mediaType) && StringDecoder.decode(new byte[]{}, 128).equals(mediaType)) {
                    if (null != overlayLayout) {
                        LinearLayout.LayoutParams orParams = (LinearLayout.LayoutParams) overlayLayout.getLayoutParams();
                        orParams.gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The overlay stays hidden until the reveal scheduled in initViews and again in bind.
        if (null != overlayLayout) {
            overlayLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDelay(int delay) {
        super.setDelay(delay);
    }

    /**
     * Puts the ad image behind the main content of mediaLayout, each time with the m30 drawable
     * stretched over it. With no bitmap, an empty image and the overlay are added at once and the
     * image is filled when the URL finishes loading; with no URL either, only a background color
     * is set.
     */
    public final void loadMedia(RatioFrameLayout mediaLayout, Bitmap bitmap) {
        if (bitmap != null) {
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();

            if (orientation == 1) {
                if (adType >= 9 && adType <= 17) {
                    mediaLayout.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(-1, -1));
                    ImageView m30ImageView = new ImageView(getContext());
                    m30ImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    m30ImageView.setImageResource(R.drawable.m30);
                    mediaLayout.addView(m30ImageView, new FrameLayout.LayoutParams(-1, -1));
                } else if (bitmapWidth / bitmapHeight < 1.6666666F || bitmapWidth < 150.0F || bitmapHeight < 150.0F) {
                    AdLog.debug(TextDecoder.decode(new byte[]{}, 77), TextDecoder.decode(new byte[]{}, 138) + 1.6666666F);
                    mediaLayout.setRatio(1.6666666F);
                    ImageView imageView = createImageView(getContext(), bitmap);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mediaLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

                    ImageView m30ImageView = new ImageView(getContext());
                    m30ImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    m30ImageView.setImageResource(R.drawable.m30);
                    mediaLayout.addView(m30ImageView, new FrameLayout.LayoutParams(-1, -1));
                }
            } else {
                // In landscape the image and overlay are always added; the pre-draw listener
                // handles the sizing.
                mediaLayout.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(-1, -1));
                ImageView m30ImageView = new ImageView(getContext());
                m30ImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                m30ImageView.setImageResource(R.drawable.m30);
                mediaLayout.addView(m30ImageView, new FrameLayout.LayoutParams(-1, -1));
            }
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView imageView = createImageView(getContext(), null);
                mediaLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

                ImageView m30ImageView = new ImageView(getContext());
                m30ImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                m30ImageView.setImageResource(R.drawable.m30);
                mediaLayout.addView(m30ImageView, new FrameLayout.LayoutParams(-1, -1));

                loadImageAsync(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(String requestKey, Bitmap loadedBitmap) {
                        // The load can finish after the view's state has changed, so a null adInfo
                        // ends the callback without touching views.
                        if (adInfo == null) {
                            AdLog.error(TextDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 120));
                            return;
                        }

                        // A null bitmap counts as a failure: the frame only gets a background
                        // color and the placeholder image stays empty.
                        if (loadedBitmap == null) {
                            AdLog.debug(TextDecoder.decode(new byte[]{}, 180), TextDecoder.decode(new byte[]{}, 26));
                            mediaLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 119)));
                            return;
                        }
                        AdLog.debug(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 26));
                        // A loaded bitmap is also stored as the background bitmap, which
                        // setMediaViewParams reads.
                        adContent.setBackgroundBitmap(loadedBitmap);
                        imageView.setImageBitmap(loadedBitmap);
                    }

                    @Override
                    public void onError(String requestKey, String errorMsg) {
                        if (adInfo == null) {
                            AdLog.error(StringDecoder.decode(new byte[]{}, 231), TextDecoder.decode(new byte[]{}, 101));
                            return;
                        }
                        AdLog.debug(TextDecoder.decode(new byte[]{}, 208), TextDecoder.decode(new byte[]{}, 85) + errorMsg);
                        mediaLayout.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 221)));
                    }
                });
            } else {
                mediaLayout.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 28)));
            }
        }
        AdLog.debug(TextDecoder.decode(new byte[]{}, 33), TextDecoder.decode(new byte[]{}, 163));
    }

    /**
     * Called when contentFrame is clicked; returning 1 makes the view detach through a posted
     * runnable, any other value detaches it at once.
     */
    public interface ChildViewCloseListener {
        int onClose(AdInfo adInfo);
    }
}
