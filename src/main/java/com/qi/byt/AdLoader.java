package com.qi.byt;

import android.app.Activity;
import android.content.Context;

import app.pay.result.GameSdkFacade;
import core.sdk.task.common.PayParams;

/**
 * Base of a channel plugin (pay and sign-in). The game facade creates the plugin, asks isAvailable when it is
 * bound to the game's activity, hands on the activity's pause, stop and resume and each pay (show); the plugin
 * hands each pay back through onLoadComplete.
 */
public abstract class AdLoader {
    private boolean ready;

    public abstract String getAdUnitId();

    public abstract boolean isAvailable(Context context);

    public abstract void show(Activity activity, PayParams params);

    public abstract int getPriority();

    public abstract int getSlotId();

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public boolean isInitialized() {
        return ready;
    }

    public void markReady() {
        ready = true;
    }

    public boolean checkAvailable(Context context) {
        return context != null;
    }

    /** The pay is over: its error code, status and message are set. */
    public void onLoadComplete(PayParams params) {
        GameSdkFacade.getInstance().onPayResult(params);
    }
}
