package com.xiaomi.onetrack.check;

public class ConfigFetchTask implements Runnable {
    @Override
    public void run() {
        ConfigManager2.refreshConfig();
    }
}
