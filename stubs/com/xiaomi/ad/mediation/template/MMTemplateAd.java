// Stand-in for the Xiaomi mediation ad SDK (com.xiaomi.ad.mediation): a loaded template ad; shown, it
// puts the placeholder view into the app's container until its Close button is pressed.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdPlaceholder;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onError(MMAdError error);
    }

    public static final int SHOW_DESTROYED = -300;

    private View view;
    private boolean destroyed;

    public void showAd(ViewGroup container, final TemplateAdInteractionListener listener) {
        if (destroyed) {
            listener.onError(new MMAdError(SHOW_DESTROYED, "ad destroyed"));
            return;
        }
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        view = new MMAdPlaceholder(container.getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdDismissed();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
