/*
 * Starts the game process's services. attachBaseContext hands the base context to the analytics
 * manager. onCreate then sets up, one after another, activity tracking, settings, device info,
 * preferences, A/B config, tracking, stats, analytics, the pay plugin and the ad service. As a
 * WorkManager Configuration.Provider, the class also supplies a default WorkManager configuration.
 */
package com.csjh.mi;

import adsdk.core.internal.stats.event.StatsEngine;
import android.app.Application;
import android.content.Context;
import androidx.work.Configuration.Provider;
import app.hook.base.common.activity.ActivityHolder;
import app.pay.base.base.result.AppConfig;
import app.pay.result.GameSdkFacade;
import app.pay.util.util.abtest.AbTestConfig;
import com.d.analytics.AnalyticsManager;
import com.device.info.DeviceInfo;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import core.base.util.common.registry.Registry;
import core.base.util.common.registry.entry.AdService;
import jalroLia.core.common.util.support.Prefs;
import jalroLia.platform.net.StringDecoder2.util.IpCityStore;

public class GameApplication extends Application implements Provider {
    @Override
    protected void attachBaseContext(Context base) {
        // The super call comes first so the base context is in place before the analytics manager
        // receives it.
        super.attachBaseContext(base);
        AnalyticsManager.getInstance().applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before anything else so that ActivityHolder sees every activity created from
        // here on.
        registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
        AppConfig.getInstance().load(this);
        DeviceInfo.init(this);
        Prefs.init(this);
        IpCityStore.getInstance().requestCityInfo();
        AbTestConfig.getInstance().load(this);
        OneTrack.createInstance(this, new Configuration(getPackageName(), null));
        // Written out in full because this AppConfig is a different class from the imported one
        // loaded above.
        shield.config.AppConfig.getInstance().init(this);
        StatsEngine.getInstance().onAttach(this);
        AnalyticsManager.getInstance().applicationOnCreate(this);
        AnalyticsManager.getInstance().init(this);
        GameSdkFacade.getInstance().createPayPlugin();
        Registry.get(AdService.class).init(this);
    }

    /** WorkManager, the forced-exit worker's host, sets itself going with this on first use. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}
