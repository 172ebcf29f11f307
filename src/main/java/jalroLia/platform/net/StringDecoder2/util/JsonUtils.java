/*
 * Wraps org.json lookups so that a missing key or an unconvertible value returns the caller's
 * default instead of throwing.
 */
package jalroLia.platform.net.StringDecoder2.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                // A key that is present but holds an unusable value, such as non-numeric text for
                // getInt, prints the trace and falls through to the default.
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public static int getIntOrDefault(JSONObject json, String key, int defaultValue) {
        if (json.has(key)) {
            try {
                return json.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }
}
