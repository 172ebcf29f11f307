package jalroLia.sdk.internal.callback;

/** What registers with the Registry. */
public interface Callback {
}
