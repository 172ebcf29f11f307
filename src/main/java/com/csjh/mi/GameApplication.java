package com.csjh.mi;

import android.app.Application;
import app.pay.base.base.result.AppConfig;
import app.pay.result.AdFactory;
import app.pay.util.util.abtest.AbTestConfig;
import com.device.info.DeviceInfo;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import core.sdk.base.base.util.ActivityHolder;
import jalroLia.core.common.util.support.Prefs;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().load(this);
        DeviceInfo.init(this);
        Prefs.init(this);
        AbTestConfig.getInstance().load(this);
        OneTrack.createInstance(this, new Configuration(getPackageName(), null));
        ActivityHolder.getInstance().init(this);
        AdFactory.getInstance().createPayPlugin();
    }
}
