/*
 * Holds one analytics event (name, package, session, JSON payload, timestamps and delivery type)
 * and builds the common JSON header that goes with events. buildApiEventJson reads the event name,
 * timestamp, user, app id and channel from an ApiEvent. buildEventJsonWithPlugin takes them
 * instead from the Configuration, stored preferences and the current clock. Both builders put the
 * ad id, IMEI hash, OAID, session, plugin, user and debug fields behind omitIdentifiers, and pick
 * the identifier set by region, where a device region override beats the configuration. Instances
 * come from EventDataBuilder or from the setters, and isValid checks the required payload keys and
 * fields.
 */
package com.xiaomi.onetrack.event;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.api.ApiEvent;
import com.xiaomi.onetrack.network.NetworkAccess;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.HookData;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsHelper;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

import guard.strings.runtime.cipher.decoder.StringDecoder;
import guard.strings.runtime.cipher.decoder.TextDecoder;

/**
 * A mutable event holder; appId is set only through setAppId, because neither the builder nor the
 * private constructor copies it.
 */
public class EventData {
    /**
     * Values for type; a builder that never calls setType leaves type at TYPE_NORMAL (0), the int
     * default.
     */
    public static final int TYPE_DEFERRED = 2;
    public static final int TYPE_INSTANT = 1;
    public static final int TYPE_NORMAL = 0;
    private static final String TAG = null;
    private String appId;
    private long createTime;
    private String eventName;
    private JSONObject payload;
    private String packageName;
    private String sessionId;
    private long timestamp;
    private int type;

    /**
     * JSON key names shared by both header builders, filled in once when this nested class is
     * first loaded; JSONObject.put replaces an existing mapping, so two keys with the same text
     * would overwrite each other.
     */
    public static class EventKeys {
        public static String MODE = TextDecoder.decode(new byte[]{}, 251);
        public static String SIGNED_ID_HASH = StringDecoder.decode(new byte[]{}, 26);
        public static String LOG_DEBUG = TextDecoder.decode(new byte[]{}, 13);
        public static String HOOK_DATA = StringDecoder.decode(new byte[]{}, 163);
        public static String DEVICE_PROP = TextDecoder.decode(new byte[]{}, 195);
        public static String AD_EVENT = TextDecoder.decode(new byte[]{}, 8);
        public static String IDS_OMITTED = TextDecoder.decode(new byte[]{}, 234);
        public static String SPARE_FLAG = TextDecoder.decode(new byte[]{}, 208);
        public static String API_MARKER = TextDecoder.decode(new byte[]{}, 247);
        public static String EVENT_NAME = TextDecoder.decode(new byte[]{}, 243);
        public static String IMEI_HASH = StringDecoder.decode(new byte[]{}, 249);
        public static String OAID = TextDecoder.decode(new byte[]{}, 112);
        public static String SPARE_ID = TextDecoder.decode(new byte[]{}, 128);
        public static String GAID = TextDecoder.decode(new byte[]{}, 12);
        public static String SPARE_FIELD = TextDecoder.decode(new byte[]{}, 150);
        public static String SESSION_ID = StringDecoder.decode(new byte[]{}, 209);
        public static String MANUFACTURER = TextDecoder.decode(new byte[]{}, 93);
        public static String MODEL = TextDecoder.decode(new byte[]{}, 206);
        public static String ORIGIN_TAG = StringDecoder.decode(new byte[]{}, 75);
        public static String LOCALE = TextDecoder.decode(new byte[]{}, 200);
        public static String LANGUAGE = TextDecoder.decode(new byte[]{}, 104);
        public static String REGION = TextDecoder.decode(new byte[]{}, 173);
        public static String APP_ID = TextDecoder.decode(new byte[]{}, 241);
        public static String APP_VERSION = StringDecoder.decode(new byte[]{}, 130);
        public static String PROCESS_NAME = TextDecoder.decode(new byte[]{}, 154);
        public static String CHANNEL = TextDecoder.decode(new byte[]{}, 178);
        public static String TIMESTAMP = StringDecoder.decode(new byte[]{}, 171);
        public static String ACCESS_TYPE = TextDecoder.decode(new byte[]{}, 176);
        public static String NET_TYPE = StringDecoder.decode(new byte[]{}, 159);
        public static String REGION_FLAG = StringDecoder.decode(new byte[]{}, 140);
        public static String PLUGIN_ID = StringDecoder.decode(new byte[]{}, 239);
        public static String VARIANT_TAG = StringDecoder.decode(new byte[]{}, 230);
        public static String USER_ID = TextDecoder.decode(new byte[]{}, 9);
        public static String USER_NAME = StringDecoder.decode(new byte[]{}, 79);
        public static String DEBUG_FLAG = StringDecoder.decode(new byte[]{}, 68);
        // the list of addresses to call (cache.event.EventBatch); its name is not in the first commit
        public static String HOST = "";
    }

    /**
     * Collects fields for the private EventData constructor; unset fields keep Java defaults (null
     * or 0), and build copies the field values, so the payload JSONObject is shared with the built
     * object rather than cloned.
     */
    public static class EventDataBuilder {
        private long createTime;
        private String eventName;
        private JSONObject payload;
        private String packageName;
        private String sessionId;
        private long timestamp;
        private int type;

        public EventData build() {
            return new EventData(this);
        }

        public EventDataBuilder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public EventDataBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EventDataBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public EventDataBuilder setPayload(JSONObject payload) {
            this.payload = payload;
            return this;
        }

        public EventDataBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public EventDataBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public EventDataBuilder setType(int type) {
            this.type = type;
            return this;
        }
    }

    public EventData() {
    }

    /**
     * Event name, timestamp, user id and name, app id and channel come from apiEvent, while the
     * plugin id always comes from configuration; hookData must be non-null because getData is
     * called on it unconditionally.
     */
    public static JSONObject buildApiEventJson(ApiEvent apiEvent, Configuration configuration, OneTrack.IEventHook iEventHook, HookData hookData, boolean omitIdentifiers, boolean adEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = ContextHolder.getContext();
        json.put(EventKeys.EVENT_NAME, apiEvent.getEventName());
        // With omitIdentifiers true this block is skipped, so the header keeps the event name and
        // the device, locale, app and network fields but has no ad id, IMEI hash, OAID, session,
        // plugin, user or debug flag.
        if (!omitIdentifiers) {
            // International: only the advertising id, and only for recommend events
            if (DeviceInfoUtil.hasRegionOverride() ? DeviceInfoUtil.isInternationalRegion() : configuration.isInternational()) {
                // If there is no hook, or the hook does not mark this event as a recommend event,
                // no advertising id is sent; an empty GAID is skipped rather than written as an
                // empty string.
                if (iEventHook != null && iEventHook.isRecommendEvent(apiEvent.getEventName())) {
                    String gaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(gaid)) {
                        json.put(EventKeys.GAID, gaid);
                    }
                }
            } else {
                // The non-international path writes both identifiers without checking them; if a
                // lookup returns null, org.json's put removes the key instead of storing a null.
                json.put(EventKeys.IMEI_HASH, DeviceUtil.getImeiHash(context));
                json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(EventKeys.SESSION_ID, SessionManager.getInstance().getSessionId());
            json.put(EventKeys.PLUGIN_ID, configuration.getPluginId());
            // User id and name are written only as a pair: a user id of "u1" with an empty name
            // writes neither key.
            if (!(TextUtils.isEmpty(apiEvent.getUserId()) || TextUtils.isEmpty(apiEvent.getUserName()))) {
                json.put(EventKeys.USER_ID, apiEvent.getUserId());
                json.put(EventKeys.USER_NAME, apiEvent.getUserName());
            }
            json.put(EventKeys.DEBUG_FLAG, DeviceInfoUtil.getDebugFlag());
        }
        // Written whether or not identifiers are omitted, unlike the user and session fields
        // above.
        json.put(EventKeys.AD_EVENT, adEvent);
        json.put(EventKeys.MANUFACTURER, DeviceUtil.getManufacturer());
        json.put(EventKeys.MODEL, DeviceUtil.getModel());
        json.put(EventKeys.ORIGIN_TAG, StringDecoder.decode(new byte[]{}, 66));
        json.put(EventKeys.LOCALE, DeviceInfoUtil.getLocale());
        json.put(EventKeys.LANGUAGE, DeviceInfoUtil.getLanguage());
        json.put(EventKeys.REGION, DeviceInfoUtil.getRegion());
        json.put(EventKeys.APP_VERSION, ContextHolder.getAppVersion());
        // Uses the time carried by the ApiEvent, not the time the header is built.
        json.put(EventKeys.TIMESTAMP, apiEvent.getTimestamp());
        json.put(EventKeys.ACCESS_TYPE, NetworkAccess.isAllowed());
        json.put(EventKeys.NET_TYPE, NetworkUtils.getNetType(context).toString());
        json.put(EventKeys.REGION_FLAG, DeviceInfoUtil.hasRegionOverride());
        json.put(EventKeys.VARIANT_TAG, StringDecoder.decode(new byte[]{}, 4));
        json.put(EventKeys.APP_ID, apiEvent.getAppId());
        json.put(EventKeys.PROCESS_NAME, ContextHolder.getProcessName());
        // An empty or null channel on the event is replaced by a fixed default text.
        json.put(EventKeys.CHANNEL, !TextUtils.isEmpty(apiEvent.getChannel()) ? apiEvent.getChannel() : TextDecoder.decode(new byte[]{}, 116));
        // A configuration with no mode is reported as OneTrack.Mode.APP.
        json.put(EventKeys.MODE, (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType());
        // Only the result of DigestUtils.hexDigestText on the stored signed id is written, not the
        // stored value itself.
        json.put(EventKeys.SIGNED_ID_HASH, DigestUtils.hexDigestText(PrefsHelper.getSignedId()));
        // The key is present only while debug logging is on; otherwise it is absent, not false.
        if (Logger2.FLAG_DEBUG) {
            json.put(EventKeys.LOG_DEBUG, true);
        }
        json.put(EventKeys.HOOK_DATA, hookData.getData());
        json.put(EventKeys.DEVICE_PROP, DeviceUtil.getEncodedDeviceProp());
        json.put(EventKeys.IDS_OMITTED, omitIdentifiers);
        // Only this builder writes API_MARKER; buildEventJsonWithPlugin produces the same header
        // without it.
        json.put(EventKeys.API_MARKER, TextDecoder.decode(new byte[]{}, 82));
        return json;
    }

    /**
     * Passes an empty plugin id, so putPluginId always falls back to configuration.getPluginId()
     * for these events.
     */
    public static JSONObject buildEventJson(String eventName, Configuration configuration, OneTrack.IEventHook iEventHook, HookData hookData, boolean omitIdentifiers, boolean adEvent) throws JSONException {
        return buildEventJsonWithPlugin(eventName, configuration, iEventHook, "", hookData, omitIdentifiers, adEvent);
    }

    /**
     * Builds the header from configuration, stored preferences and the current clock; a non-empty
     * pluginId overrides the configuration's plugin id.
     */
    public static JSONObject buildEventJsonWithPlugin(String eventName, Configuration configuration, OneTrack.IEventHook iEventHook, String pluginId, HookData hookData, boolean omitIdentifiers, boolean adEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = ContextHolder.getContext();
        json.put(EventKeys.EVENT_NAME, eventName);
        if (!omitIdentifiers) {
            boolean isInternational;
            // The override wins over the configuration: if the configuration says international
            // but an override reports a non-international region, the IMEI hash and OAID are sent
            // and no advertising id.
            if (DeviceInfoUtil.hasRegionOverride()) {
                isInternational = DeviceInfoUtil.isInternationalRegion();
            } else {
                isInternational = configuration.isInternational();
            }
            // International: only the advertising id, and only for recommend events
            if (isInternational) {
                // Same rule as the API builder: only events the hook marks as recommend get a
                // GAID, and only when it is non-empty.
                if (iEventHook != null && iEventHook.isRecommendEvent(eventName)) {
                    String gaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(gaid)) {
                        json.put(EventKeys.GAID, gaid);
                    }
                }
            } else {
                json.put(EventKeys.IMEI_HASH, DeviceUtil.getImeiHash(context));
                json.put(EventKeys.OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(EventKeys.SESSION_ID, SessionManager.getInstance().getSessionId());
            putPluginId(json, configuration, pluginId);
            // User id and name come from stored preferences here, whereas the API builder takes
            // them from the event.
            putUserInfo(json, context);
            // The last field gated by omitIdentifiers; everything below is written in both cases.
            json.put(EventKeys.DEBUG_FLAG, DeviceInfoUtil.getDebugFlag());
        }
        json.put(EventKeys.MANUFACTURER, DeviceUtil.getManufacturer());
        json.put(EventKeys.MODEL, DeviceUtil.getModel());
        json.put(EventKeys.ORIGIN_TAG, StringDecoder.decode(new byte[]{}, 254));
        json.put(EventKeys.LOCALE, DeviceInfoUtil.getLocale());
        json.put(EventKeys.LANGUAGE, DeviceInfoUtil.getLanguage());
        json.put(EventKeys.REGION, DeviceInfoUtil.getRegion());
        json.put(EventKeys.APP_VERSION, ContextHolder.getAppVersion());
        // The header's timestamp is the moment of building, so an event built later than it
        // happened carries the later time.
        json.put(EventKeys.TIMESTAMP, System.currentTimeMillis());
        json.put(EventKeys.ACCESS_TYPE, NetworkAccess.isAllowed());
        json.put(EventKeys.NET_TYPE, NetworkUtils.getNetType(context).toString());
        json.put(EventKeys.REGION_FLAG, DeviceInfoUtil.hasRegionOverride());
        json.put(EventKeys.VARIANT_TAG, StringDecoder.decode(new byte[]{}, 151));
        // Ad events report the separate ad app id from configuration; all other events report the
        // normal app id.
        if (adEvent) {
            json.put(EventKeys.APP_ID, configuration.getAdEventAppId());
        } else {
            json.put(EventKeys.APP_ID, configuration.getAppId());
        }
        json.put(EventKeys.AD_EVENT, adEvent);
        json.put(EventKeys.PROCESS_NAME, ContextHolder.getProcessName());
        // Falls back to a fixed default text when the configuration has no channel.
        json.put(EventKeys.CHANNEL, !TextUtils.isEmpty(configuration.getChannel()) ? configuration.getChannel() : TextDecoder.decode(new byte[]{}, 151));
        json.put(EventKeys.MODE, (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType());
        json.put(EventKeys.SIGNED_ID_HASH, DigestUtils.hexDigestText(PrefsHelper.getSignedId()));
        if (Logger2.FLAG_DEBUG) {
            json.put(EventKeys.LOG_DEBUG, true);
        }
        // As in the API builder, hookData must be non-null.
        json.put(EventKeys.HOOK_DATA, hookData.getData());
        json.put(EventKeys.DEVICE_PROP, DeviceUtil.getEncodedDeviceProp());
        // Tells the receiver whether the identifier block above was skipped.
        json.put(EventKeys.IDS_OMITTED, omitIdentifiers);
        return json;
    }

    /**
     * Copies every builder field except appId, which therefore stays null until setAppId is
     * called.
     */
    private EventData(EventDataBuilder eventDataBuilder) {
        this.timestamp = eventDataBuilder.timestamp;
        this.eventName = eventDataBuilder.eventName;
        this.packageName = eventDataBuilder.packageName;
        this.sessionId = eventDataBuilder.sessionId;
        this.type = eventDataBuilder.type;
        this.payload = eventDataBuilder.payload;
        this.createTime = eventDataBuilder.createTime;
    }

    /**
     * Reads both values from preferences and writes them only when both are non-empty; if either
     * is missing, the header has neither key.
     */
    private static void putUserInfo(JSONObject json, Context context) throws JSONException {
        String userId = PrefsHelper.getUserId();
        String userName = PrefsHelper.getUserName();
        if (!(TextUtils.isEmpty(userId) || TextUtils.isEmpty(userName))) {
            json.put(EventKeys.USER_ID, userId);
            json.put(EventKeys.USER_NAME, userName);
        }
    }

    /**
     * A null or empty pluginId falls back to the configuration: "" writes
     * configuration.getPluginId(), while "p1" writes "p1".
     */
    private static void putPluginId(JSONObject json, Configuration configuration, String pluginId) throws JSONException {
        if (TextUtils.isEmpty(pluginId)) {
            json.put(EventKeys.PLUGIN_ID, configuration.getPluginId());
        } else {
            json.put(EventKeys.PLUGIN_ID, pluginId);
        }
    }

    /**
     * Returns null unless setAppId has been called, because neither construction path sets this
     * field.
     */
    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getEventName() {
        return this.eventName;
    }

    public JSONObject getPayload() {
        return this.payload;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }

    /**
     * True only when the payload is non-null, has both required keys, and the event name and
     * package name are non-empty; session id, type and timestamps are not checked, and any
     * exception raised during the checks is logged and reported as false.
     */
    public boolean isValid() {
        try {
            JSONObject payload = this.payload;
            if (payload != null && payload.has(TextDecoder.decode(new byte[]{}, 134)) && this.payload.has(TextDecoder.decode(new byte[]{}, 148)) && !TextUtils.isEmpty(this.eventName) && !TextUtils.isEmpty(this.packageName)) {
                return true;
            }
        } catch (Exception e) {
            Logger2.e(TextDecoder.decode(new byte[]{}, 111), TextDecoder.decode(new byte[]{}, 111), e);
        }
        return false;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
