// Stand-in for the Xiaomi payment SDK (billing): no payment is ever made; each pay answers that the player
// cancelled it, with the code its callers read as a cancelled payment.
package com.xiaomi.hy.dj;

import android.app.Activity;

public class HyDJ {
    public static final int CANCELLED = -18004;
    private static final HyDJ INSTANCE = new HyDJ();

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, PayResultCallback callback) {
        callback.onError(CANCELLED, "cancelled");
    }
}
