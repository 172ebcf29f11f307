package ad.core.sdk.platform.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application and its activity in front, followed through the activity callbacks (set going by the
 * Application); it also notes when the app went to the background.
 */
public class AppContext implements Application.ActivityLifecycleCallbacks {
    private static final AppContext INSTANCE = new AppContext();
    private Application application;
    private Activity activity;
    private int started;
    private boolean backgrounded;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        activity = null;
        started = 0;
        backgrounded = false;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public Activity getActivity() {
        return activity;
    }

    // whether the app came back from the background since the last call
    public boolean takeReturnFromBackground() {
        boolean returned = backgrounded && started > 0;
        if (returned) {
            backgrounded = false;
        }
        return returned;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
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
        if (--started == 0) {
            backgrounded = true;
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
