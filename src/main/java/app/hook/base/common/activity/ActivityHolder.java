/*
 * Tracks activity lifecycle callbacks in one shared instance. Created and resumed activities
 * become the top activity, and a start/stop counter decides the foreground state. The listener
 * hears only when that counter crosses zero.
 */
package app.hook.base.common.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps the app's context and the activity on top, and whether the app is in the foreground; the Application
 * registers it for activity callbacks. A listener hears each change to the foreground (1) and the background (0).
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onStateChange(int state);
    }

    private static final ActivityHolder INSTANCE = new ActivityHolder();
    private Context context;
    private Activity topActivity;
    /**
     * Activities started minus activities stopped; with two started activities it reads 2, and any
     * value above zero means foreground.
     */
    private int started;
    private Listener listener;

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public boolean isForeground() {
        return started > 0;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Context stays null until the first activity is created; each later creation sets the
        // application context again.
        context = activity.getApplicationContext();
        topActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current top is cleared, so destroying an older activity leaves a newer top in
        // place.
        if (topActivity == activity) topActivity = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count, so only the step from 0 to 1 notifies; with a
        // null listener the count still moves but nobody is told.
        if (started++ == 0 && listener != null) {
            listener.onStateChange(1);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new count, so only the last stop (1 to 0) reports the
        // background.
        if (--started == 0 && listener != null) {
            listener.onStateChange(0);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
