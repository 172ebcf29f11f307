package jalroLia.sdk.network.StringDecoder2.internal.events;

/**
 * Callback invoked when an operation has finished.
 */
public interface CacheManager {
    /**
     * This is the only abstract method, so a no-argument lambda can serve as the callback.
     */
    void onFinish();
}
