/*
 * Turns one JSON content string into a batch of event records. The constructor stores the app id
 * as the event name, along with the session, package and current time, and reads a nested object
 * from the content. It also picks the batch type from EventConfigStore, falling back to
 * EventRecord.TYPE_NORMAL. parseEvents then makes one EventRecord per non-empty string in that
 * object's EventKeys.HOST array, and each record copies the batch's app id, session, timestamp and
 * package. Afterwards removeListField drops the array from the nested object, which is still part
 * of the stored payload.
 */
package com.xiaomi.onetrack.cache.event;

import android.text.TextUtils;

import com.xiaomi.onetrack.check.EventConfigStore;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import text.strings.text.decoding.decoding.StringDecoder;
import text.strings.text.decoding.decoding.StringDecoder2;

public class EventBatch extends EventData {
    private static final String TAG = null;
    /**
     * Stays null until parseEvents finds a non-empty array, so getEvents can return null.
     */
    private List<EventRecord> events = null;

    public EventBatch(String appid, String packageName, String sessionId, String content) {
        try {
            setEventName(appid);
            setSessionId(sessionId);
            setPackageName(packageName);
            setCreateTime(System.currentTimeMillis());
            JSONObject json = new JSONObject(content);
            JSONObject payload = json.getJSONObject(StringDecoder2.decode(new byte[]{}, 125));

            // The outer object is stored, and the nested object read above is still inside it, so
            // the later array removal also changes the stored payload.
            setPayload(json);
            setType(EventConfigStore.getInstance().getIntValue(appid,
                    sessionId, StringDecoder.decode(new byte[]{}, 180), EventRecord.TYPE_NORMAL));
            // Parsing must come before the removal on the next line, or the array would already be
            // gone and no records would be made.
            parseEvents(payload);
            removeListField(payload);
        } catch (Exception e) {
            Logger2.e(StringDecoder2.decode(new byte[]{}, 20),
                    StringDecoder.decode(new byte[]{}, 247) + e.toString());
        }
    }

    private void removeListField(JSONObject payload) {
        if (payload == null)
            return;
        if (payload.has(EventKeys.HOST))
            payload.remove(EventKeys.HOST);
    }

    public List<EventRecord> getEvents() {
        return events;
    }

    public void parseEvents(JSONObject payload) {
        if (payload == null) {
            return;
        }
        try {
            JSONArray array = payload.optJSONArray(EventKeys.HOST);
            // A missing or empty array leaves events unchanged rather than setting it to an empty
            // list.
            if (array != null && array.length() > 0) {
                List<EventRecord> allList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String text = array.optString(i);
                    if (TextUtils.isEmpty(text))
                        continue;
                    // Entries that contain the first marker but not the second get a random UUID
                    // appended, using one of two separators chosen by a third marker, so matching
                    // entries end up distinct.
                    if (text.contains(StringDecoder.decode(new byte[]{}, 51)) &&
                            !text.contains(StringDecoder.decode(new byte[]{}, 184))) {
                        if (text.contains(StringDecoder.decode(new byte[]{}, 40))) {
                            text = text + StringDecoder.decode(new byte[]{}, 208) + UUID.randomUUID().toString();
                        } else
                            text = text + StringDecoder.decode(new byte[]{}, 14) + UUID.randomUUID().toString();
                    }
                    EventRecord eventRecord = new EventRecord();
                    eventRecord.setAppId(getEventName());
                    eventRecord.setSessionId(getSessionId());
                    eventRecord.setTimestamp(getCreateTime());
                    eventRecord.setPackageName(getPackageName());
                    eventRecord.setContent(text);
                    allList.add(eventRecord);
                }
                // The list is assigned only after the loop has finished, so an error partway
                // through leaves events as it was.
                this.events = allList;
            }
        } catch (Throwable e) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 130),
                    StringDecoder2.decode(new byte[]{}, 80) + e.getMessage());
        }
    }
}
