package com.csjh.mi;

import android.app.Application;
import app.pay.base.base.result.AppConfig;
import app.pay.util.util.abtest.AbTestConfig;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().load(this);
        AbTestConfig.getInstance().load(this);
        OneTrack.createInstance(this, new Configuration(getPackageName(), null));
    }
}
