/*
 * Looks up one stored event configuration by key in SQLite and builds an EventConfig from the
 * first matching row. The key is bound as the only selection argument. The name, extras JSON,
 * content and timestamp columns are copied in, and the rate limit is derived from the extras
 * through EventConfigStore. Any Exception, or no match, gives null, and the cursor is closed on
 * every path before returning.
 */
package com.xiaomi.onetrack.check;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import strings.core.runtime.decode.support.StringDecoder;
import strings.core.runtime.decode.support.StringDecoder2;

public class RecordQueryTask implements Callable {
    public final EventConfigStore store;
    public final String recordKey;

    public RecordQueryTask(EventConfigStore store, String key) {
        this.store = store;
        this.recordKey = key;
    }

    public EventConfig loadRecord() throws Exception {
        Cursor cursor = null;
        EventConfig result = null;
        Exception error = null;
        try {
            try {
                String where = StringDecoder2.timer(new byte[]{}, 221);
                SQLiteDatabase db = EventConfigStore.getDbHelper(store).getWritableDatabase();
                // recordKey fills the single placeholder of the selection clause, and all columns
                // are returned unordered.
                cursor = db.query(StringDecoder.adObject(new byte[]{}, 103), null, where, new String[]{recordKey}, null, null, null);

                // getColumnIndex returns -1 for a missing column, so the later getString or
                // getLong throws and the catch below turns it into a null result.
                int nameIdx = cursor.getColumnIndex(StringDecoder2.timer(new byte[]{}, 114));
                int extraIdx = cursor.getColumnIndex(StringDecoder.adObject(new byte[]{}, 198));
                int contentIdx = cursor.getColumnIndex(StringDecoder2.timer(new byte[]{}, 176));
                int timeIdx = cursor.getColumnIndex(StringDecoder2.timer(new byte[]{}, 2));

                // Only the first matching row is read; any further rows are ignored.
                if (cursor.moveToNext()) {
                    result = new EventConfig();
                    result.eventName = cursor.getString(nameIdx);
                    String extras = cursor.getString(extraIdx);
                    // Null or empty extras skip parsing; malformed JSON throws a JSONException,
                    // which is caught below.
                    if (!TextUtils.isEmpty(extras)) {
                        result.extras = new JSONObject(extras);
                    }
                    // readRate gets result.extras even when this row had no extras to parse.
                    result.rateLimit = EventConfigStore.readRate(result.extras);
                    result.content = cursor.getString(contentIdx);
                    result.timestamp = cursor.getLong(timeIdx);
                }
            } catch (Exception e) {
                error = e;
                Logger2.log(StringDecoder.adObject(new byte[]{}, 213), e.getMessage());
            }
        } catch (Throwable t) {
            // 非预期错误：关闭游标后继续抛出
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(StringDecoder.adObject(new byte[]{}, 77), StringDecoder2.timer(new byte[]{}, 230));
                }
            }
            throw t;
        }

        // 每种结果在关闭游标失败时记录各自的日志
        if (error != null) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(StringDecoder.adObject(new byte[]{}, 36), StringDecoder2.timer(new byte[]{}, 85));
                }
            }
            // A failure discards any partly filled result.
            return null;
        }
        if (result == null) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(StringDecoder.adObject(new byte[]{}, 21), StringDecoder.adObject(new byte[]{}, 13));
                }
            }
            return null;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Logger2.log(StringDecoder2.timer(new byte[]{}, 192), StringDecoder.adObject(new byte[]{}, 161));
            }
        }
        return result;
    }

    /**
     * Callable entry point; the result is the EventConfig or null, typed as Object.
     */
    @Override
    public Object call() throws Exception {
        return this.loadRecord();
    }
}
