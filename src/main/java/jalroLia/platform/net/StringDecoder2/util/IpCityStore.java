/*
 * Stores location fields in the shared preferences store and reads them back. requestCityInfo
 * checks one stored value and, only if it is empty, enqueues an asynchronous NetClient request.
 * The callback parses the reply as JSON and writes country, city and country code under three
 * keys. The getters return an empty string when nothing is stored. Every key, field name and
 * address is decoded at call time.
 */
package jalroLia.platform.net.StringDecoder2.util;

import android.text.TextUtils;

import org.json.JSONObject;

import jalroLia.common.core.strings.codec.DecodeStringHelper;
import jalroLia.common.core.strings.codec.DecodeStringUtils;
import jalroLia.platform.net.StringDecoder2.http.NetClient;
import jalroLia.platform.net.StringDecoder2.http.NetResponse;
import jalroLia.platform.net.StringDecoder2.http.callback.ResponseCallback;
import jalroLia.core.common.util.support.Prefs;

public class IpCityStore {
    public static IpCityStore instance;
    public static String NAME = "NetIpCityUtils";

    /**
     * The instance is created on the first call and reused after that, with no locking around the
     * creation.
     */
    public static IpCityStore getInstance() {
        if (instance == null) {
            instance = new IpCityStore();
        }
        return instance;
    }

    public String getCityUrl() {
        return Prefs.getString(DecodeStringHelper.decodeString(new byte[]{}, 15), "");
    }

    public String getCityInfo() {
        return Prefs.getString(DecodeStringHelper.decodeString(new byte[]{}, 210), "");
    }

    // Requests the IP location only once and caches it in the preferences
    public void requestCityInfo() {
        String city_my = Prefs.getString(DecodeStringHelper.decodeString(new byte[]{}, 132), "");
        // A non-empty stored value skips the network call, so nothing is requested again until
        // that preference is cleared.
        if (TextUtils.isEmpty(city_my)) {

            NetClient city = NetClient.newCall();
            ResponseCallback vcallback = new ResponseCallback() {
                @Override
                public void onResponse(NetResponse body) {
                    // An empty body leaves all preferences unchanged and only logs an info
                    // message.
                    if (!TextUtils.isEmpty(body.getBody())) {
                        try {
                            JSONObject obj = new JSONObject(body.getBody());
                            // optString gives an empty string for a missing field, so an
                            // incomplete reply stores empty text rather than failing.
                            String city = obj.optString(DecodeStringUtils.decodeString(new byte[]{}, 237));
                            String country = obj.optString(DecodeStringHelper.decodeString(new byte[]{}, 198));
                            String country_code = obj.optString(DecodeStringUtils.decodeString(new byte[]{}, 105));
                            Prefs.putString(DecodeStringUtils.decodeString(new byte[]{}, 112), country);
                            Prefs.putString(DecodeStringUtils.decodeString(new byte[]{}, 195), city);
                            Prefs.putString(DecodeStringHelper.decodeString(new byte[]{}, 157), country_code);
                            Logger3.logError(NAME, DecodeStringHelper.decodeString(new byte[]{}, 153) + country
                                    + DecodeStringUtils.decodeString(new byte[]{}, 123) + city
                                    + DecodeStringHelper.decodeString(new byte[]{}, 196) + country_code);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger3.logError(NAME, DecodeStringUtils.decodeString(new byte[]{}, 124) + e.getMessage());
                        }
                    } else {
                        Logger3.logInfo(NAME, DecodeStringUtils.decodeString(new byte[]{}, 208));
                    }
                }
            };
            String appmsestArray = DecodeStringHelper.decodeString(new byte[]{}, 255);

            // The request is queued, so requestCityInfo returns before the callback updates the
            // preferences.
            city.enqueue(appmsestArray, null, vcallback, DecodeStringUtils.decodeString(new byte[]{}, 70));
        }
    }
}
