package jalroLia.sdk.network.StringDecoder2.internal.events;

/**
 * Callback receiving a string result together with an int value.
 */
public interface StringDecoder2 {
    /**
     * This is the only abstract method, so a two-argument lambda can implement this callback.
     */
    void onResult(String strResult, int typeDecr);
}
