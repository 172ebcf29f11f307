package sdk.core.stats.runner;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/** Sets Umeng going and puts event values in the forms that Umeng takes. */
public class AnalyticsRunner {

    // Umeng reads its app key and channel from the manifest's UMENG_APPKEY and UMENG_CHANNEL meta-data
    public static void initialize(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(context);
    }

    // numbers and strings stay; any other value is sent as its text
    public static HashMap<String, Object> convertMap(HashMap<String, Object> map) {
        HashMap<String, Object> converted = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            converted.put(entry.getKey(), value instanceof Number || value instanceof String ? value : String.valueOf(value));
        }
        return converted;
    }
}
