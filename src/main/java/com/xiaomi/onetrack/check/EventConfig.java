/*
 * Holds an event's config in public, mutable fields with no checks. toString joins the fields with
 * label strings that decoder calls produce at run time. It closes eventName, content and extras
 * with an apostrophe, and a null extras prints as "null".
 */
package com.xiaomi.onetrack.check;

import org.json.JSONObject;

import strings.core.runtime.decode.support.StringDecoder;
import strings.core.runtime.decode.support.StringDecoder2;

public class EventConfig {
    public String eventName;
    public JSONObject extras;
    public long rateLimit;
    public String content;
    public long timestamp;

    @Override
    public String toString() {
        return StringDecoder2.timer(new byte[]{}, 174) + this.eventName + '\'' +
                StringDecoder.adObject(new byte[]{}, 245) + this.rateLimit +
                StringDecoder.adObject(new byte[]{}, 148) + this.timestamp+
                StringDecoder2.timer(new byte[]{}, 71) + this.content + '\'' +
                StringDecoder.adObject(new byte[]{}, 115) + this.extras + '\'' +
                '}';
    }
}
