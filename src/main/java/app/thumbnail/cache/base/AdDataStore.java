/*
 * Keeps one process-wide map from each ad response to its loaded ad data, and gets the app context
 * from ActivityHolder. AdResponse does not override equals or hashCode, so a lookup matches only
 * the very same response object.
 */
package app.thumbnail.cache.base;

import app.hook.base.common.activity.ActivityHolder;
import android.content.Context;
import app.thumbnail.cache.app.AdData;
import java.util.HashMap;
import java.util.Map;

/** The native ads' data by the response they came with. */
public class AdDataStore {
    private static final AdDataStore INSTANCE = new AdDataStore();
    private final Map<AdResponse, AdData> ads = new HashMap<>();

    public static AdDataStore getInstance() {
        return INSTANCE;
    }

    public void put(AdResponse response, AdData ad) {
        // A second put for the same response replaces the data stored before.
        ads.put(response, ad);
    }

    public AdData getAdData(AdResponse response) {
        return ads.get(response);
    }

    public Context getApplication() {
        return ActivityHolder.getInstance().getContext();
    }
}
