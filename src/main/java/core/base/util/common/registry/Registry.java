package core.base.util.common.registry;

import android.util.SparseArray;
import com.ixviria.ServiceRegistry;
import java.util.HashMap;

/** Reads the app's service table once and hands out the first implementation of a service type. */
public final class Registry {
    private static HashMap<Class, SparseArray<Object>> services;

    public static synchronized <T> T get(Class<T> type) {
        if (services == null) {
            services = new ServiceRegistry().getRegistry();
        }
        SparseArray<Object> implementations = services.get(type);
        return implementations == null ? null : type.cast(implementations.get(0));
    }
}
