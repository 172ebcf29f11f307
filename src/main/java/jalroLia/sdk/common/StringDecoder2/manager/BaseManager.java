package jalroLia.sdk.common.StringDecoder2.manager;

import java.util.HashMap;
import java.util.Map;

/** One instance per class, made on first request; a manager sets itself going in init(). */
public class BaseManager {
    private static final Map<Class<?>, BaseManager> INSTANCES = new HashMap<>();

    public static synchronized BaseManager getInstance(Class<? extends BaseManager> type) {
        BaseManager instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(type, instance);
        }
        return instance;
    }

    public void init() {
    }
}
