package app.util.util.config;

import android.app.Activity;

import app.pay.result.GameSdkFacade;
import app.hook.base.common.activity.ActivityHolder;

/** The app's state: whether it is in the foreground, and its exit. */
public class AppStatus {
    public static boolean isActive() {
        return ActivityHolder.getInstance().isForeground();
    }

    /** Ends the game from the given activity: the game's exit (the facade's exit callback). */
    public static void exit(Activity activity) {
        GameSdkFacade.getInstance().applicationExit();
    }
}
