/*
 * Wraps GlobalConfigManager.refreshConfig as a Runnable so that an executor can run it.
 */
package com.xiaomi.onetrack.check;

public class ConfigFetchTask implements Runnable {
    @Override
    public void run() {
        GlobalConfigManager.refreshConfig();
    }
}
