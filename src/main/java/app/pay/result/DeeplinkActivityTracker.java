package app.pay.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.d.analytics.AnalyticsManager;
import core.base.util.common.registry.Registry;
import core.base.util.common.registry.entry.AdService;

/**
 * Follows the host activity's callbacks: owns the activity's Lifecycle and moves it through the
 * activity's states, and keeps the latest intent (a deep link) as the activity's intent. It tells the
 * analytics hub of the activity's creation, resume, pause, results and end.
 */
public class DeeplinkActivityTracker {
    private final LifecycleRegistry lifecycle;
    private Activity activity;

    public DeeplinkActivityTracker(LifecycleOwner owner) {
        lifecycle = new LifecycleRegistry(owner);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        this.activity = activity;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }

    public void start() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void resume(Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        AnalyticsManager.getInstance().activityOnResume(activity);
    }

    public void pause(Activity activity) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        AnalyticsManager.getInstance().activityOnPause(activity);
    }

    public void stop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void destroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        AnalyticsManager.getInstance().activityOnDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        activity.setIntent(intent);
    }

    // The analytics hub takes activity results; the SDK parts that start activities for a result hand
    // them on from here.
    public void forwardActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AnalyticsManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    // Back is left to Unity's key handling: the activity does not finish on it.
    public void onBackPressed() {
    }

    // Called on each window focus change (and on resume): the ad service starts its ads from here.
    public void maybeShowAd(boolean hasFocus) {
        Registry.get(AdService.class).maybeShowAd(hasFocus);
    }
}
