/*
 * Holds a native ad's name, placement id and type together with its JSON settings, and reads
 * single settings from them. The readers use optString, so a missing key yields an empty string
 * instead of an exception, and getExtra returns the whole settings as JSON text.
 */
package adsdk.core.render.model;

import android.util.Log;
import org.json.JSONObject;

/** What a native ad is, from its ad position's settings: its position, template type, source and media. */
public class AdInfo {
    private final String name;
    private final String placementId;
    private final int adType;
    public final JSONObject config;

    public AdInfo(String name, String placementId, int adType, JSONObject config) {
        this.name = name;
        this.placementId = placementId;
        this.adType = adType;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public String getSourceType() {
        return config.optString("source");
    }

    public String getMediaType() {
        return config.optString("media");
    }

    public String getConfig(String key) {
        return config.optString(key);
    }

    public String getExtra() {
        return config.toString();
    }

    /**
     * Logs at error level, with the ad's name before the tag and message.
     */
    public void logError(String tag, String message) {
        Log.e("AdInfo", name + " " + tag + " " + message);
    }
}
