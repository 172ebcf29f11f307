/*
 * Schedules delayed config fetches for keys whose remote int value, as given in a JSON payload,
 * exceeds the locally stored one. run walks the payload's array and compares each non-empty key's
 * value with the value from EventConfigStore. It also asks EventConfigFetcher whether a fetch is
 * due. A qualifying key is posted as a what=0 message to the fetcher's handler and then stored as
 * true in the fetcher's scheduled-fetch map, which later runs check so they do not post the same
 * key again.
 */
package com.xiaomi.onetrack.check;

import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import obfuscated.strings.obfuscated.decoder.decoder.StringDecoder;
import obfuscated.strings.obfuscated.decoder.decoder.StringDecoder2;

public final class DelayedSendTask implements Runnable {
    public final JSONObject payload;

    public DelayedSendTask(JSONObject object) {
        this.payload = object;
    }

    @Override
    public void run() {
        Logger2.log(StringDecoder2.timer(new byte[]{}, 222), StringDecoder2.timer(new byte[]{}, 208));
        // A missing or non-array entry yields null, and then the task logs and does nothing more.
        JSONArray arr = this.payload.optJSONArray(StringDecoder.adObject(new byte[]{}, 189));
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject config = arr.optJSONObject(i);
                String key;
                // Non-object elements also give null; the resulting empty key makes the check
                // below skip that element.
                if (config == null) {
                    key = "";
                } else {
                    key = config.optString(StringDecoder.adObject(new byte[]{}, 99));
                }
                Logger2.log(StringDecoder.adObject(new byte[]{}, 210), StringDecoder2.timer(new byte[]{}, 158) + key);
                if (!TextUtils.isEmpty(key)) {
                    int value;
                    if (config == null) {
                        value = 0;
                    } else {
                        // optInt returns 0 when the field is missing or cannot be read as a
                        // number, and 0 never passes the value > 0 test.
                        value = config.optInt(StringDecoder2.timer(new byte[]{}, 254));
                    }
                    int local = EventConfigStore.getInstance().getIntOption(key);
                    boolean fetchDue = EventConfigFetcher.shouldFetch(key);
                    boolean fetchScheduled = EventConfigFetcher.getScheduledFetches().containsKey(key) && EventConfigFetcher.getScheduledFetches().get(key);
                    Logger2.log(StringDecoder.adObject(new byte[]{}, 150), StringDecoder2.timer(new byte[]{}, 121) + local + StringDecoder2.timer(new byte[]{}, 120) + value + StringDecoder2.timer(new byte[]{}, 82) + fetchDue + StringDecoder2.timer(new byte[]{}, 221) + fetchScheduled);
                    // Example: remote 5, local 3 and a due fetch lead to a schedule, while remote
                    // 3 against local 3 is skipped because the value must be strictly greater.
                    if (value > 0 && value > local && fetchDue) {
                        if (!fetchScheduled) {
                            Message message = Message.obtain();
                            message.what = 0;
                            message.obj = key;
                            // Random delay of up to 30 minutes
                            long delay = (long) (Math.random() * 1.8E06);
                            Logger2.log(StringDecoder.adObject(new byte[]{}, 19), StringDecoder.adObject(new byte[]{}, 234) + delay + StringDecoder2.timer(new byte[]{}, 74));
                            EventConfigFetcher.getHandler().sendMessageDelayed(message, delay);
                            // Stored only after posting, so the next run for this key finds
                            // fetchScheduled true and posts nothing.
                            EventConfigFetcher.getScheduledFetches().put(key, true);
                        }
                    }
                }
            }
        }
    }
}
