/*
 * Carries what a native ad shows: texts and image addresses fixed in the constructor, together
 * with its AdInfo and loaded data. Only the background bitmap can change after construction; it is
 * null until setBackgroundBitmap is called, and SplashTemplateView shows it only when it is
 * non-null at initViews.
 */
package adsdk.core.render.view;

import adsdk.core.render.model.AdInfo;
import android.graphics.Bitmap;
import app.thumbnail.cache.app.AdData;

/** What a native ad shows: its texts and images, with its AdInfo and its loaded data (images). */
public class AdContent {
    private final AdInfo adInfo;
    private final AdData adData;
    private final String title;
    private final String description;
    private final String buttonText;
    private final String imageUrl;
    private final String titleImageUrl;
    /**
     * Null until set; a template reads it when it builds its views, so it must be set before then
     * to be shown.
     */
    private Bitmap backgroundBitmap;

    /**
     * No argument is checked, so any field may be null.
     */
    public AdContent(AdInfo adInfo, AdData adData, String title, String description, String buttonText, String imageUrl,
                     String titleImageUrl) {
        this.adInfo = adInfo;
        this.adData = adData;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.imageUrl = imageUrl;
        this.titleImageUrl = titleImageUrl;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdData getAdData() {
        return adData;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }
}
