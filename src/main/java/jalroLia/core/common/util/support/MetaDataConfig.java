/*
 * Looks up three settings in the app's meta-data through AdRequest.getMetaData. Each setting reads
 * a first key and, when that is empty, a second key made by putting Config.prefix in front of
 * another name. application and applicationValue end with a fixed decoded default when both
 * lookups are empty.
 */
package jalroLia.core.common.util.support;

import android.content.Context;
import android.text.TextUtils;

import jalroLia.common.internal.util.codec.StringDecoder;
import jalroLia.common.internal.util.codec.TextDecoder;
import jalroLia.system.common.util.files.AdRequest;

public class MetaDataConfig {
    public static String application(Context applicationContext) {
        String application = AdRequest.getMetaData(applicationContext, StringDecoder.text(new byte[]{}, 235));
        if (TextUtils.isEmpty(application)) {
            // The fallback key is built by applicationExtra, so changing Config.prefix changes
            // which meta-data name is read here.
            application = AdRequest.getMetaData(applicationContext, applicationExtra(TextDecoder.text(new byte[]{}, 55)));
        }
        // TextUtils.isEmpty treats null and empty alike, so a missing value also falls through to
        // the default.
        return TextUtils.isEmpty(application) ? StringDecoder.text(new byte[]{}, 94) : application;
    }

    public static String applicationAlt(Context applicationContext) {
        String applicationAlt = AdRequest.getMetaData(applicationContext, TextDecoder.text(new byte[]{}, 139));
        // No default applies here; the result of the second lookup is returned as it is.
        return TextUtils.isEmpty(applicationAlt) ? AdRequest.getMetaData(applicationContext, applicationExtra(TextDecoder.text(new byte[]{}, 90))) : applicationAlt;
    }

    public static String applicationExtra(String key) {
        return Config.prefix + key;
    }

    public static String applicationValue(Context applicationContext) {
        // Follows the same two-key pattern as application, with different names and default.
        String applicationValue = AdRequest.getMetaData(applicationContext, TextDecoder.text(new byte[]{}, 174));
        if (TextUtils.isEmpty(applicationValue)) {
            applicationValue = AdRequest.getMetaData(applicationContext, applicationExtra(TextDecoder.text(new byte[]{}, 198)));
        }
        return TextUtils.isEmpty(applicationValue) ? StringDecoder.text(new byte[]{}, 241) : applicationValue;
    }
}
