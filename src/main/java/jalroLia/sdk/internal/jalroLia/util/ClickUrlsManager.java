package jalroLia.sdk.internal.jalroLia.util;

import jalroLia.sdk.internal.callback.Callback;
import jalroLia.sdk.internal.callback.Registry;
import jalroLia.sdk.internal.log.Logger;

import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class ClickUrlsManager implements Callback {

    public static ClickUrlsManager instance;
    public static final Object lock;

    // The created objects are not kept.
    static {
        Pattern.compile("[0-9]{2,3}\\.[0-9]{2,3}\\.[0-9]{2,3}\\.[0-9]{2,3}");
        lock = new Object();
        new AtomicBoolean();
        Executors.newScheduledThreadPool(0);
    }

    public ClickUrlsManager() {
        new AtomicBoolean(false);
        new AtomicInteger(0);
        new HashSet<>();

        // Every new manager registers itself, including each one built after a reset.
        final Registry registry = Registry.load();
        registry.register(this);
    }

    /**
     * The flag is only logged; clearing the instance makes the next getInstance build a new
     * manager.
     */
    public static void setActiveMode(boolean active) {
        synchronized (lock) {
            Logger.log("ClickUrlsManager", "setActiveMode to " + active);
            instance = null;
        }
    }

    /**
     * Creating under the lock yields one instance per reset, even when threads race.
     */
    public static ClickUrlsManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ClickUrlsManager();
            }
            return instance;
        }
    }
}
