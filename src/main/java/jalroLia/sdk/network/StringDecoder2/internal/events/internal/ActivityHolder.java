package jalroLia.sdk.network.StringDecoder2.internal.events.internal;

/**
 * Callback accepting a single string value.
 */
 public interface ActivityHolder {
    /**
     * This is the only abstract method, so a one-argument lambda can implement it.
     */
    void accept(String value);
}
