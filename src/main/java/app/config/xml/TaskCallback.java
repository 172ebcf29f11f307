package app.config.xml;

/** Told when a ForegroundWatcher poll stops. */
public interface TaskCallback {
    void onTaskChange();
}
