package torlano.analytics.creatives.torlano.config.network;

// Stub: every method throws.
public class NetworkConfig {
    public boolean getBoolean(NetworkConfigKey key) {
        // Throwing null raises a NullPointerException, so every call here fails with an unchecked
        // exception instead of returning.
        throw null;
    }

    public void setLong(NetworkConfigKey key, long value) {
        throw null;
    }

    public boolean isOverridden(NetworkConfigKey key) {
        throw null;
    }

    public void setFloat(NetworkConfigKey key, float value) {
        throw null;
    }

    public float getFloat(NetworkConfigKey key) {
        throw null;
    }

    public void setBoolean(NetworkConfigKey key, boolean value) {
        throw null;
    }
}
