package app.pay.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import core.base.util.common.registry.Registry;
import core.base.util.common.registry.entry.LaunchGate;

/**
 * Follows the host activity's callbacks: owns the activity's Lifecycle and moves it through the
 * activity's states, and keeps the latest intent (a deep link) as the activity's intent.
 */
public class DeeplinkActivityTracker {
    private final LifecycleRegistry lifecycle;

    public DeeplinkActivityTracker(LifecycleOwner owner) {
        lifecycle = new LifecycleRegistry(owner);
    }

    public Lifecycle busy() {
        return lifecycle;
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void start() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void resume(Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void pause(Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public void stop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void destroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        activity.setIntent(intent);
    }

    // Nothing in the app takes activity results yet; the SDK parts that start activities for a result
    // hand them on from here.
    public void forwardActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    // Back is left to Unity's key handling: the activity does not finish on it.
    public void noop() {
    }

    // Called on each window focus change (and on resume): the ad service starts its ads from here.
    public void maybeShowAd(boolean hasFocus) {
        Registry.get(LaunchGate.class).maybeShowAd(hasFocus);
    }
}
