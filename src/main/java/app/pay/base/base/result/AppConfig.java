package app.pay.base.base.result;

import android.content.Context;
import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings, read from the asset app_config.properties that ships with the app
 * (loaded by the Application at start).
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private final Properties settings = new Properties();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
        try (InputStream in = context.getAssets().open("app_config.properties")) {
            settings.clear();
            settings.load(in);
        } catch (IOException e) {
            Log.e("AppConfig", "settings not read: " + e);
        }
    }

    // an ActivityInfo.SCREEN_ORIENTATION_* value; unspecified (-1) when not set
    public int getScreenOrientation() {
        return Integer.parseInt(settings.getProperty("screenOrientation", "-1").trim());
    }

    public boolean isHideUpdateWin() {
        return Boolean.parseBoolean(settings.getProperty("hideUpdateWin"));
    }

    public boolean isForceUpdate() {
        return Boolean.parseBoolean(settings.getProperty("forceUpdate"));
    }

    // whether the game's keys are on when the activity comes back to the front
    public boolean isKeyEnable() {
        return Boolean.parseBoolean(settings.getProperty("keyEnable", "true"));
    }

    public String getChannel() {
        return settings.getProperty("channel", "");
    }

    // the channel and user id of the buyer that brought the player in; empty when there is none
    public String getBuyChannel() {
        return settings.getProperty("buyChannel", "");
    }

    public String getBuyUserId() {
        return settings.getProperty("buyUserId", "");
    }

    // a setting by its name, for the screens that read several (the agreement, the pages and notices)
    public String getSetting(String name, String defaultValue) {
        return settings.getProperty(name, defaultValue).trim();
    }

    // the channel's product code of a pay point the game sells; null for a pay point it does not sell
    public String getProductCode(int payPoint) {
        return settings.getProperty("payProduct." + payPoint);
    }

    // the game's server; the system property gameServerUrl, when set, points it elsewhere (a local stand-in)
    public String getGameServerUrl() {
        return System.getProperty("gameServerUrl", settings.getProperty("gameServerUrl", ""));
    }

    // every setting, by its name
    public Properties getSettings() {
        return settings;
    }
}
