package core.sdk.task.common;

/** Holds the channel plugin's exit (its exit dialog), which the game's exit request runs. */
public class ExitGameHolder {
    private static final ExitGameHolder INSTANCE = new ExitGameHolder();
    private Runnable openExitGameCallback;

    public static ExitGameHolder getInstance() {
        return INSTANCE;
    }

    public void setOpenExitGameCallback(Runnable callback) {
        openExitGameCallback = callback;
    }

    public void openExitGame() {
        openExitGameCallback.run();
    }
}
