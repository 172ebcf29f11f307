/*
 * Builds the tracker once per process, using double-checked locking on a volatile field. The
 * constructor sets up the context holder, both event databases, the receivers and the config
 * fetch. track returns at once: on TaskExecutor it builds a two-part JSON payload, wraps it with
 * the package and the current session id in an EventRecord, and inserts it into the cache2
 * EventDatabase. getInstance returns null until createInstance has run.
 */
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.cache2.EventDatabase;
import com.xiaomi.onetrack.check.GlobalConfigManager;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.event.ReceiverRegistrar;
import com.xiaomi.onetrack.record.EventRecord;
import com.xiaomi.onetrack.util.HookData;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import guard.strings.runtime.cipher.decoder.TextDecoder;

/**
 * The entry of the tracker: the host creates it once with its {@link Configuration}; it sets the
 * stores, cleaners, receivers and the global config going, and {@link #track} stores each event for upload.
 */
public class OneTrack {
    private static final String TAG = "OneTrack";
    /**
     * volatile, so a thread that sees a non-null value also sees a fully built tracker.
     */
    private static volatile OneTrack instance;
    private final Configuration configuration;

    public enum NetType {
        NOT_CONNECTED, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, ETHERNET, UNKNOWN
    }

    public enum Mode {
        APP;

        public String getType() {
            // Locale.ROOT keeps the lower-casing the same in any device language, so APP gives
            // "app".
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    /**
     * ContextHolder must be set up before getContext is read; both databases and the receivers are
     * given the context the holder keeps, not the one passed in.
     */
    private OneTrack(Context context, Configuration configuration) {
        this.configuration = configuration;
        ContextHolder.init(context, configuration);
        Context appContext = ContextHolder.getContext();
        EventDatabase.init(appContext);
        com.xiaomi.onetrack.cache.EventDatabase.initialize(appContext);
        ReceiverRegistrar.init(appContext);
        GlobalConfigManager.scheduleFetch();
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        // Later calls return the first instance and ignore their own context and configuration.
        if (instance == null) {
            synchronized (OneTrack.class) {
                if (instance == null) {
                    instance = new OneTrack(context, configuration);
                }
            }
        }
        return instance;
    }

    public static OneTrack getInstance() {
        return instance;
    }

    /**
     * The properties map is read later on the executor thread, so changes the caller makes after
     * this call may end up in the stored event.
     */
    public void track(final String eventName, final Map<String, Object> properties) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject payload = new JSONObject();
                    // the common header and the event's own properties: the two parts EventData.isValid() looks for
                    payload.put(TextDecoder.decode(new byte[]{}, 134),
                            EventData.buildEventJson(eventName, configuration, null, new HookData(), false, false));
                    // new JSONObject(properties) copies the map's entries into this part of the
                    // payload at run time.
                    payload.put(TextDecoder.decode(new byte[]{}, 148), new JSONObject(properties));
                    EventRecord record = new EventRecord(eventName, ContextHolder.getAppPackage(),
                            SessionManager.getInstance().getSessionId(), payload.toString());
                    // The record's app id comes from this tracker's configuration.
                    record.setAppId(configuration.getAppId());
                    EventDatabase.getInstance().insert(record);
                } catch (Exception e) {
                    // Any failure is only logged; the event is then lost, and the caller never
                    // learns of it.
                    Logger2.error(TAG, "track " + eventName, e);
                }
            }
        });
    }
}
