package adsdk.core.ad.model;

import android.graphics.Bitmap;

/** The data of one ad as the ad layer keeps it under its id: the ad's picture and the texts of its bottom bar. */
public class StringDecoder2 {
    public final String adId;
    public final Bitmap image;
    public final String title;
    public final String desc;
    public final String buttonText;

    public StringDecoder2(String adId, Bitmap image, String title, String desc, String buttonText) {
        this.adId = adId;
        this.image = image;
        this.title = title;
        this.desc = desc;
        this.buttonText = buttonText;
    }
}
