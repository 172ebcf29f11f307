package core.sdk.base.base.config;

import app.pay.base.base.result.AppConfig;

/** How the app starts: the game's main activity, from the app's settings. */
public class LaunchConfig {
    private static final LaunchConfig INSTANCE = new LaunchConfig();

    public static LaunchConfig getInstance() {
        return INSTANCE;
    }

    public String getMainActivityName() {
        return AppConfig.getInstance().getSetting("mainActivity", "");
    }
}
