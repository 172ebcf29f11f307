package adsdk.core.ad.model.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adsdk.core.ad.manager.AdViewListener;
import adsdk.core.ad.model.StringDecoder2;

/** Builds an ad's views for the screen that shows it: the picture, and a bottom bar with the title, the description and the button. */
public class AdFactory {
    private final Activity activity;
    private final StringDecoder2 adData;
    private View adView;
    private View bottomView;

    public AdFactory(Activity activity, StringDecoder2 adData) {
        this.activity = activity;
        this.adData = adData;
    }

    // hands the ad's picture to the listener; an id without data has no ad to show
    public void setAdListener(AdViewListener listener) {
        if (adData == null) {
            return;
        }
        ImageView image = new ImageView(listener.getActivity());
        image.setImageBitmap(adData.image);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.VERTICAL);
        for (String text : new String[]{adData.title, adData.desc, adData.buttonText}) {
            TextView view = new TextView(activity);
            view.setText(text);
            bar.addView(view);
        }
        adView = image;
        bottomView = bar;
        listener.onAdReady(image, adData.adId);
    }

    public View getBottomView() {
        return bottomView;
    }

    // takes the ad and its bottom bar off the screen
    public void close() {
        for (View view : new View[]{adView, bottomView}) {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
