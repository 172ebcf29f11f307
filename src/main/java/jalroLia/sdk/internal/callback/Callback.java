package jalroLia.sdk.internal.callback;

/** A part of the ad SDK that registers itself with the Registry. */
public interface Callback {
}
