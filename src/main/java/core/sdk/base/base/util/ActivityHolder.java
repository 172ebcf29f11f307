package core.sdk.base.base.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's activities (set going by the Application): the app's context, the activity in front, and
 * whether the app is in the foreground; a listener hears each change between foreground (1) and background (0).
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onStateChange(int state);
    }

    private static final ActivityHolder INSTANCE = new ActivityHolder();
    private Context context;
    private Activity activity;
    private int started;
    private Listener listener;

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
        activity = null;
        started = 0;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isForeground() {
        return started > 0;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && listener != null) {
            listener.onStateChange(1);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0 && listener != null) {
            listener.onStateChange(0);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
