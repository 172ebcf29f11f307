// Stand-in for the Xiaomi mediation ad SDK (com.xiaomi.ad.mediation): an ad as the SDK shows it here, a
// plain placeholder view (a tinted panel with the word "Ad" and a "Close" button), and the load rule
// that the SDK's ads share: no network or no placement id gives an error, else the ad loads (posted on
// the main thread, as the SDK answers).
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MMAdPlaceholder extends FrameLayout {
    public final TextView closeButton;

    public MMAdPlaceholder(Context context, View.OnClickListener onClick, View.OnClickListener onClose) {
        super(context);
        setBackgroundColor(Color.rgb(40, 60, 110));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeButton = new TextView(context);
        closeButton.setText("Close");
        closeButton.setTextColor(Color.BLACK);
        closeButton.setBackgroundColor(Color.LTGRAY);
        closeButton.setOnClickListener(onClose);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(onClick);
    }

    public static MMAdError loadError(Context context, String placementId) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new MMAdError(MMAdError.LOAD_NO_NETWORK, "no network");
        }
        return TextUtils.isEmpty(placementId) ? new MMAdError(MMAdError.LOAD_NO_PLACEMENT, "no placement id") : null;
    }

    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
