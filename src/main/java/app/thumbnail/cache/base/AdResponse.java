package app.thumbnail.cache.base;

import android.util.Log;
import java.util.HashMap;

/**
 * The answer to a native ad request of an ad position: its report parameters (the thumbnail's size goes
 * here); errors reported on it are logged.
 */
public class AdResponse {
    private final String name;
    private final String placementId;
    private final HashMap<String, String> params = new HashMap<>();

    public AdResponse(String name, String placementId) {
        this.name = name;
        this.placementId = placementId;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getCacheKey() {
        return name;
    }

    public String getCacheSuffix() {
        return placementId;
    }

    public void logError(String event, String message, String code, String detail) {
        update(event, message, code, detail);
    }

    public void update(String event, String message, String code, String detail) {
        Log.w("AdResponse", name + " " + event + " " + message + " " + code + " " + detail);
    }
}
