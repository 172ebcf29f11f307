package com.csjh.mi;

import android.app.Application;
import app.hook.base.common.activity.ActivityHolder;
import app.pay.base.base.result.AppConfig;
import app.pay.util.util.abtest.AbTestConfig;
import com.device.info.DeviceInfo;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import jalroLia.core.common.util.support.Prefs;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
        AppConfig.getInstance().load(this);
        DeviceInfo.init(this);
        Prefs.init(this);
        AbTestConfig.getInstance().load(this);
        OneTrack.createInstance(this, new Configuration(getPackageName(), null));
    }
}
