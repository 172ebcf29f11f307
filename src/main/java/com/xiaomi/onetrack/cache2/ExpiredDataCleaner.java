/*
 * Deletes stored events that are older than midnight seven days ago, then records in the upload
 * switch whether the store is now empty. All of this runs while holding the lock on the storage's
 * helper, so it cannot interleave with other code that synchronizes on the same helper.
 */
package com.xiaomi.onetrack.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

import com.xiaomi.onetrack.check.UploadSwitch;
import com.xiaomi.onetrack.util.Logger2;

import guard.runtime.text.strings.decode.StringDecoder;
import guard.runtime.text.strings.decode.StringDecoder2;

public class ExpiredDataCleaner implements Runnable {
    public final EventDatabase storage;

    public ExpiredDataCleaner(EventDatabase storage) {
        this.storage = storage;
    }

    @Override
    public void run() {
        synchronized (EventDatabase.getHelper(storage)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabase.getHelper(storage).getWritableDatabase();

                // Cut-off: midnight seven days ago
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so going back seven days also crosses a year
                // boundary. For example, on day 3 the field becomes -4, which resolves to late
                // December of the previous year. Milliseconds are not cleared, so the cut-off
                // keeps the current millisecond part.
                calendar.set(Calendar.DAY_OF_YEAR,
                    calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long longTime = calendar.getTimeInMillis();
                String selection = StringDecoder.adObject(new byte[]{}, 14);
                String[] selectionArgs = { Long.toString(longTime) };
                cursor = db.query(StringDecoder2.timer(new byte[]{}, 188),
                    new String[]{ }, selection, selectionArgs, null, null,
                    StringDecoder.adObject(new byte[]{}, 229));
                // The query only checks whether any row matches. The delete uses the same
                // selection and arguments, and it is skipped when nothing matches.
                if (cursor.getCount() != 0) {
                    int number = db.delete(StringDecoder.adObject(new byte[]{}, 159), selection, selectionArgs);
                    Logger2.debug(StringDecoder.adObject(new byte[]{},23),
                        StringDecoder2.timer(new byte[]{}, 61) + number);
                }
                // The count comes from the shared instance rather than from storage. It is taken
                // even when nothing was deleted, so the empty flag is refreshed on every run that
                // does not fail.
                long count = EventDatabase.getInstance().count();
                UploadSwitch.setStoreEmpty(count == 0);
                Logger2.debug(StringDecoder2.timer(new byte[]{}, 60),
                    StringDecoder2.timer(new byte[]{}, 24) + count);
            } catch (Exception e) {
                Logger2.warn(StringDecoder.adObject(new byte[]{},218),
                    StringDecoder2.timer(new byte[]{}, 254) + e);
            } finally {
                if (cursor != null) {
                     cursor.close();
                }
            }
        }
    }
}
