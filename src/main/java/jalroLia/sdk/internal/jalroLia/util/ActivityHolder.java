package jalroLia.sdk.internal.jalroLia.util;

public class ActivityHolder {
    // Always throws a NullPointerException.
    public boolean busy(){
        // Throwing a null reference raises NullPointerException, so callers never receive a
        // result.
        throw null;
    }
}
