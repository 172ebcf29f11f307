/*
 * Keeps at most one value per key in an EnumMap; any setter replaces the earlier value, whatever
 * its type.
 */
package torlano.analytics.creatives.torlano.config.network;

import java.util.EnumMap;

// The values set for this network; a key never set reads as false or 0 and is not overridden.
public class NetworkConfig {
    private final EnumMap<NetworkConfigKey, Object> values = new EnumMap<>(NetworkConfigKey.class);

    public boolean getBoolean(NetworkConfigKey key) {
        // Reads false when the key is missing or holds a non-Boolean, such as a setLong value.
        return Boolean.TRUE.equals(values.get(key));
    }

    public void setLong(NetworkConfigKey key, long value) {
        values.put(key, value);
    }

    public boolean isOverridden(NetworkConfigKey key) {
        // True after any setter call, even setBoolean(key, false) or setFloat(key, 0f).
        return values.containsKey(key);
    }

    public void setFloat(NetworkConfigKey key, float value) {
        values.put(key, value);
    }

    public float getFloat(NetworkConfigKey key) {
        Object value = values.get(key);
        // Reads setLong values too, e.g. 3L gives 3.0f; a missing key or a Boolean gives 0.
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public void setBoolean(NetworkConfigKey key, boolean value) {
        values.put(key, value);
    }
}
