package jalroLia.sdk.internal.callback;

import java.util.ArrayList;
import java.util.List;

/** The parts of the ad SDK that have registered. */
public class Registry {
    private static final Registry INSTANCE = new Registry();
    private final List<Callback> callbacks = new ArrayList<>();

    public static Registry load() {
        return INSTANCE;
    }

    public synchronized void register(Callback callback) {
        callbacks.add(callback);
    }
}
