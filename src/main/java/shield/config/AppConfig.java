package shield.config;

import android.content.Context;

/** Holds the application context for the static analytics calls; the Application sets it. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private Context key;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        key = context.getApplicationContext();
    }

    public Context getKey() {
        return key;
    }
}
