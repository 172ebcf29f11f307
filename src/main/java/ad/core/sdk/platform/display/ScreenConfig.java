package ad.core.sdk.platform.display;

import app.pay.base.base.result.AppConfig;

/** The game's screen orientation from the app's settings: 0 is landscape. */
public class ScreenConfig {
    private static final ScreenConfig INSTANCE = new ScreenConfig();

    public static ScreenConfig getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return AppConfig.getInstance().getScreenOrientation();
    }
}
