package core.sdk.task.common;

/** Holds the channel plugin's exit (its exit dialog), which the game's exit request runs. */
public class AppCacheKt {
    private static final AppCacheKt INSTANCE = new AppCacheKt();
    private Runnable openExitGameCallback;

    public static AppCacheKt getInstance() {
        return INSTANCE;
    }

    public void setOpenExitGameCallback(Runnable callback) {
        openExitGameCallback = callback;
    }

    public void openExitGame() {
        openExitGameCallback.run();
    }
}
