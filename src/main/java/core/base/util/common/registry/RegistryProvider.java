package core.base.util.common.registry;

import android.util.SparseArray;
import java.util.HashMap;

/** A table of services: by service type, the implementations by index. */
public interface RegistryProvider {
    HashMap<Class, SparseArray<Object>> getRegistry();
}
