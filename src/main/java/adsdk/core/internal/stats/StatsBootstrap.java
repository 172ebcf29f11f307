/*
 * Registers one application-wide activity lifecycle listener that passes activity creation and
 * resumption to the stats engine, which uses them to time ad activities. setup() gets the
 * application from the engine's stored context, so that context must be set first;
 * StatsEngine.onAttach stores it before calling setup(). All other lifecycle callbacks do nothing.
 */
package adsdk.core.internal.stats;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import adsdk.core.internal.stats.event.StatsEngine;

/** Tells the stats engine of every activity of the app, so that it can time the ad activities. */
public class StatsBootstrap {
    private static final StatsBootstrap INSTANCE = new StatsBootstrap();

    public static StatsBootstrap getInstance() {
        return INSTANCE;
    }

    public void setup() {
        Application application = (Application) StatsEngine.getInstance().context.getApplicationContext();
        // Each call to setup() registers another listener, so calling it twice would pass every
        // creation and resume to the engine twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                StatsEngine.getInstance().onActivityCreate(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StatsEngine.getInstance().onResume(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
