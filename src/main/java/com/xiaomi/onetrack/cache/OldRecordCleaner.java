/*
 * Deletes stored event records older than the start of the day seven days back, as a Runnable
 * meant to run on another thread. It holds the lock of the owner's database helper for the whole
 * job, which excludes other code locking that same helper. A query with the cutoff first checks
 * whether any rows match, and the delete with the same selection and argument runs only then.
 * Failures are logged rather than thrown, and the cursor is always closed.
 */
package com.xiaomi.onetrack.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.TrackLog;

import java.util.Calendar;

import stringguard.runtime.core.codec.text.StringDecoder;
import stringguard.runtime.core.codec.text.TextDecoder;

public class OldRecordCleaner implements Runnable {
    public final EventDatabase owner;

    public OldRecordCleaner(EventDatabase eventDatabase) {
        this.owner = eventDatabase;
    }

    @Override
    public void run() {
        synchronized (EventDatabase.getHelper(this.owner)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = EventDatabase.getHelper(this.owner).getWritableDatabase();
                // Start of the day seven days ago
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so a day-of-year below 1 rolls back into the
                // previous year: on day 3, setting -4 gives a date in late December.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long timeInMillis = calendar.getTimeInMillis();
                String selection = TextDecoder.decode(new byte[]{}, 220);
                String[] strArr = {Long.toString(timeInMillis)};
                cursor = writableDatabase.query(TextDecoder.decode(new byte[]{}, 196), new String[0], selection, strArr, null, null, StringDecoder.decode(new byte[]{}, 187));
                // With no matching rows the delete is skipped.
                if (cursor.getCount() != 0) {
                    int delete = writableDatabase.delete(TextDecoder.decode(new byte[]{}, 3), selection, strArr);
                    TrackLog.log(StringDecoder.decode(new byte[]{}, 165), TextDecoder.decode(new byte[]{}, 165) + delete);
                }
                if (TrackLog.debugEnabled) {
                    TrackLog.log(StringDecoder.decode(new byte[]{}, 82), TextDecoder.decode(new byte[]{}, 235) + this.owner.countRecords());
                }
            } catch (Exception e) {
                TrackLog.d(TextDecoder.decode(new byte[]{}, 199), TextDecoder.decode(new byte[]{}, 40) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
