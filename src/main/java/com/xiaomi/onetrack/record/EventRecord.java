/*
 * Builds an event record from raw strings by setting name, session and package, stamping the
 * creation time from the current clock and parsing the payload text into JSON. The type is looked
 * up in EventConfigStore by event name and session id, with 1 (TYPE_INSTANT's value) passed as the
 * last argument.
 */
package com.xiaomi.onetrack.record;

import com.xiaomi.onetrack.check.EventConfigStore;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

import guard.strings.runtime.cipher.decoder.StringDecoder;

public class EventRecord extends EventData {
    private static final String TAG = null;

    /**
     * Setters run in order, so a payload that fails to parse leaves name, session, package and
     * create time set but payload null and type 0; the error is logged, not thrown, and isValid
     * then returns false.
     */
    public EventRecord(String eventName, String packageName, String sessionId, String json) {
        try {
            setEventName(eventName);
            setSessionId(sessionId);
            setPackageName(packageName);
            setCreateTime(System.currentTimeMillis());
            setPayload(new JSONObject(json));
            setType(EventConfigStore.getInstance().getIntValue(eventName, sessionId, StringDecoder.decode(new byte[]{}, 49), 1));
        } catch (Exception e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 159) + e.toString());
        }
    }
}
