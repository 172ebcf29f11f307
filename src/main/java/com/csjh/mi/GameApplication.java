package com.csjh.mi;

import android.app.Application;
import app.pay.base.base.result.AppConfig;
import app.pay.util.util.abtest.AbTestConfig;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().load(this);
        AbTestConfig.getInstance().load(this);
    }
}
