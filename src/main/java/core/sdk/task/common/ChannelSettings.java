package core.sdk.task.common;

import app.hook.base.common.activity.ActivityHolder;

/** The channel SDK's settings (the app's manifest meta-data) and its way out of the app. */
public class ChannelSettings {
    private static final ChannelSettings INSTANCE = new ChannelSettings();
    private Runnable exitAction;

    public static ChannelSettings getInstance() {
        return INSTANCE;
    }

    /** The meta-data value under the key; "" when there is none. */
    public String getString(String key) {
        return jalroLia.system.common.util.files.AdRequest.getMetaData(ActivityHolder.getInstance().getContext(), key);
    }

    public void setExitAction(Runnable action) {
        exitAction = action;
    }

    public void exit() {
        if (exitAction != null) {
            exitAction.run();
        }
    }
}
