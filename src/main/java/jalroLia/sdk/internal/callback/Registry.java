/*
 * A singleton that collects Callback objects in a copy-on-write list, so registration can run from
 * several threads without locking.
 */
package jalroLia.sdk.internal.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps every callback registered with it. */
public class Registry {
    private static final Registry INSTANCE = new Registry();
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public static Registry load() {
        return INSTANCE;
    }

    public void register(Callback callback) {
        callbacks.add(callback);
    }
}
