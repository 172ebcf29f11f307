/*
 * Keeps analytics event records in a local SQLite table and hands them out in batches for upload,
 * tracking a retry count per row. A lazily created singleton owns one DatabaseHelper, and every
 * method that touches the table locks on that helper, so inserts, batch loads, deletes and purges
 * from different threads run one at a time. Building the instance posts a cleanup task to a
 * background worker. After that, callers insert records, call loadBatch to collect up to 100 rows
 * whose retry delay has passed, then update or delete those rows by id. A row with a retry count
 * of 4 or more is never returned by loadBatch.
 */
package com.xiaomi.onetrack.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.cache.event.EventRecord;
import com.xiaomi.onetrack.cache.upload.EventBatch;
import com.xiaomi.onetrack.database.worker.BackgroundWorker;
import com.xiaomi.onetrack.check.UploadSwitch;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2;
import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975;

public class EventDatabase {
    private static final String TAG = null;
    private static final String TABLE_NAME = null;
    private static final int MAX_DB_SIZE = 200 * 1024;
    private static final int MAX_CACHE_AGE = 300;
    /**
     * At or above this count isRetryDue returns false, so loadBatch skips the row; removeUploaded
     * also binds this value, as the string "4", into its query and delete.
     */
    private static final int MAX_RETRY_COUNT = 4;
    /**
     * loadBatch stops scanning as soon as this many due rows have been collected.
     */
    private static final int MAX_BATCH_SIZE = 100;
    private static final int MAX_RECORD_DAYS = 7;
    /**
     * Set once by initialize and never reset, so every later getInstance call returns the same
     * object.
     */
    private static EventDatabase instance = null;
    /**
     * Also used as the lock object by every synchronized block in this class, so the helper and
     * the lock are one shared resource.
     */
    private final DatabaseHelper dbHelper;

    /**
     * Only initialize can run this constructor, and it does so under the class lock. Building the
     * instance also schedules a cleanup pass on the background worker.
     */
    private EventDatabase() {
        Context context = ContextHolder.getContext();
        this.dbHelper = new DatabaseHelper(context);
        this.initAsync();
    }

    public void initAsync() {
        // The cleaner gets a reference to this instance and runs later on the worker thread, not
        // on the caller's thread; each call posts another task.
        BackgroundWorker.post(new OldRecordCleaner(this));
    }

    public void loadAsync(EventData data) {
        // Any Throwable thrown while creating or posting the task is logged and swallowed, so the
        // caller never learns whether the query was queued.
        try {
            QueryTask task = new QueryTask(this, data);
            BackgroundWorker.post(task);
        } catch (Throwable e) {
            Logger.i(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 73), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 155) + e.getMessage());
        }
    }

    /**
     * Holds the helper lock for the whole read, so no insert or delete can change rows mid-scan.
     * It returns null on any failure, so callers must handle null as well as an empty batch.
     */
    public EventBatch loadBatch() {
        synchronized(this.dbHelper) {
            Cursor cursor = null;

            try {
                cursor = this.dbHelper.getReadableDatabase().query(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 139), null, null, null, null, null, u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 208));

                int columnType = cursor.getColumnIndex(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 209));
                cursor.getColumnIndex(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 180));
                cursor.getColumnIndex(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 42));
                cursor.getColumnIndex(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 102));
                int columnTime = cursor.getColumnIndex(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 143));
                int columnData = cursor.getColumnIndex(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 223));
                int columnRetry = cursor.getColumnIndex(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 146));
                ArrayList<EventRecord> records = new ArrayList<>();
                // Taken once so that every row is checked against the same instant.
                long now = System.currentTimeMillis();
                int count = 0;

                // Rows that are not yet due are skipped without being counted, so count always
                // equals records.size().
                while(cursor.moveToNext()) {
                    int retry = cursor.getInt(columnRetry);
                    long time = cursor.getLong(columnTime);
                    if (this.isRetryDue(now, time, retry)) {
                        int type = cursor.getInt(columnType);
                        String data = cursor.getString(columnData);
                        EventRecord record = new EventRecord();
                        record.setContent(data);
                        record.setType(type);
                        record.setTimestamp(time);
                        record.setRetryCount(retry);
                        records.add(record);
                        ++count;
                        // Example: with 250 due rows, the loop breaks right after the 100th, the
                        // cursor is not past the last row, and reachedEnd below becomes false.
                        if (count >= MAX_BATCH_SIZE) {
                            break;
                        }
                    }
                }

                // true when every row of the cursor has been read
                boolean reachedEnd;
                // An empty batch always reports the end. A non-empty batch reports the end only
                // when moveToNext has already returned false. If the 100th due row is also the
                // last row, the break happens before that check, so the result is false.
                if (records.size() > 0) {
                    Logger.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 33), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{103, 79, 87, 82, 115, 100, 67, 48, 108, 80, 109, 87, 43, 74, 72, 108, 105, 118, 106, 89, 113, 56, 75, 52, 51, 102, 51, 72, 10}, 231) + records.size());
                    if (!cursor.isAfterLast()) {
                        reachedEnd = false;
                    } else {
                        Logger.i(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{74, 85, 69, 77, 89, 119, 49, 107, 69, 72, 56, 78, 81, 67, 70, 80, 76, 107, 107, 115, 88, 103, 61, 61, 10}, 100), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 104));
                        reachedEnd = true;
                    }
                } else {
                    reachedEnd = true;
                }

                return new EventBatch(count, records, reachedEnd);
            } catch (SQLiteBlobTooBigException e) {
                Logger.w(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 130), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 78), e);
                // The oversized row cannot be read through the cursor, so the whole table is
                // wiped. clearAll takes no lock of its own and relies on the lock held here.
                this.clearAll();
                return null;
            } catch (Exception e) {
                Logger.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 252), "", e);
                return null;
            } finally {
                // Runs on every exit, including both early returns from the catch blocks.
                if (cursor != null) {
                    cursor.close();
                }

            }
        }
    }

    /**
     * Runs one formatted statement per id inside a single transaction, so either all ids are
     * applied or none are. A null or empty list does nothing. No Throwable escapes: the outer
     * catch logs whatever the inner blocks rethrow.
     */
    public void markUploaded(ArrayList<Integer> uploadIds) {
        synchronized(this.dbHelper) {
            try {
                if (uploadIds != null && uploadIds.size() > 0) {
                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 129);
                    SQLiteDatabase db = null;

                    try {
                        db = this.dbHelper.getWritableDatabase();
                        db.beginTransaction();

                        for (Integer uploadId : uploadIds) {
                            db.execSQL(String.format(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 187),
                                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 51),
                                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{120, 54, 76, 77, 113, 80, 101, 85, 43, 52, 55, 103, 108, 65, 61, 61, 10}, 180),
                                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{65, 71, 85, 76, 98, 122, 66, 84, 80, 69, 107, 110, 85, 119, 61, 61, 10}, 115),
                                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 39),
                                    uploadId));
                        }

                        // Without this mark, endTransaction rolls back every statement run in the
                        // loop.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger.w(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 6), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 221) + e.getMessage());
                        // The transaction was never marked successful, so ending it here rolls
                        // back all statements, including those for ids that succeeded.
                        if (db != null) {
                            try {
                                db.endTransaction();
                                db.close();
                            } catch (Exception closeError) {
                                Logger.w(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{112, 20, 89, 54, 88, 49, 69, 42, 88, 21, 116, 26, 123, 28, 121, 11}, 49), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 79) + closeError.getMessage());
                            }
                        }
                        // Returning here skips the commit block below, so the rollback above is
                        // final.
                        return;
                    } catch (Throwable e) {
                        if (db != null) {
                            try {
                                db.endTransaction();
                                db.close();
                            } catch (Exception closeError) {
                                Logger.w(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 88), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 36) + closeError.getMessage());
                            }
                        }
                        // Rethrown after the rollback; the outer catch logs it, so it does not
                        // reach the caller.
                        throw e;
                    }

                    // Normal path: the transaction was marked successful, so endTransaction
                    // commits it. close then shuts the helper's connection, and the next
                    // getWritableDatabase call reopens it.
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception e) {
                            Logger.w(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 123), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 184) + e.getMessage());
                        }
                    }
                }
            } catch (Throwable e) {
                // Also catches any error thrown while the outer try builds the statement list.
                Logger.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 74), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 27) + e.getMessage());
            }
        }
    }

    /**
     * Deletes every listed id with one delete call and returns the number of rows removed. A null
     * or empty list returns 0 without opening the database, and any exception is logged and also
     * gives 0.
     */
    public int deleteByIds(ArrayList<Integer> ids) {
        synchronized(this.dbHelper) {
            if (ids != null && ids.size() != 0) {
                try {
                    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                    // Only an initial capacity guess based on the first id's digit count. Example:
                    // 3 ids starting with 42 give 3*(1+2)+16 = 25 chars, and the builder grows if
                    // later ids are longer. A null first element fails while unboxing here and is
                    // caught, returning 0.
                    StringBuilder builder = new StringBuilder(ids.size() * (1 + Long.toString(ids.get(0)).length()) + 16);
                    builder.append(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 151));
                    builder.append(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 8));
                    builder.append(ids.get(0));
                    int size = ids.size();

                    // The separator is appended only before the second and later ids, so a single
                    // id gives prefix, id, suffix with no separator.
                    for(int i = 1; i < size; ++i) {
                        builder.append(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 97));
                        builder.append(ids.get(i));
                    }

                    builder.append(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 232));
                    int deletedCount = db.delete(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 17), builder.toString(), null);

                    Logger.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{90, 62, 115, 28, 114, 27, 111, 0, 114, 63, 94, 48, 81, 54, 83, 33}, 27), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 73) + deletedCount);
                    // The extra count query runs only when logging is on, because it is a second
                    // full table query.
                    if (Logger.enabled) {
                        Logger.i(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 125), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 15) + this.countRecords());
                    }

                    return deletedCount;
                } catch (Exception e) {
                    Logger.w(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 81), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 188) + e);
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Counts rows matching the condition bound to the retry limit first, and deletes with the same
     * clause and arguments only if that count is non-zero, so the delete removes exactly the rows
     * just matched. Failures are logged at error level and the cursor is always closed.
     */
    public void removeUploaded() {
        synchronized(this.dbHelper) {
            Cursor cursor = null;

            try {
                SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                String whereClause = u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 235);
                // Long.toString(4) yields "4"; SQLite binds it as a string argument.
                String[] whereArgs = new String[]{Long.toString(MAX_RETRY_COUNT)};
                cursor = db.query(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 132), new String[0], whereClause, whereArgs, null, null, u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 107));
                if (cursor.getCount() != 0) {
                    int deletedCount = db.delete(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 46), whereClause, whereArgs);
                    Logger.i(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 164), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 42) + deletedCount);
                }

                if (Logger.enabled) {
                    Logger.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 33), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 146) + this.countRecords());
                }
            } catch (Exception e) {
                Logger.e(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 135), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 48) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

        }
    }

    /**
     * Decides whether a stored row may be sent again. Retry 0 or below is due at once; retries 1
     * to 3 wait the interval UploadSwitch gives for index retry-1; 4 and above are never due.
     * Example: retry 2 uses getInterval(1); if that is 60000 and the row is 30000 ms old, the row
     * is not due.
     */
    public boolean isRetryDue(long now, long lastTime, int retry) {
        if (retry <= 0) {
            return true;
        } else if (retry < MAX_RETRY_COUNT) {
            int limit = UploadSwitch.getInterval(retry - 1);
            // The absolute value means a timestamp ahead of now, as after a clock change, is
            // measured by its distance as well. The interval is compared directly with a
            // millisecond difference.
            return Math.abs(now - lastTime) >= limit;
        } else {
            return false;
        }
    }

    /**
     * Runs a row count on the readable database. It takes no lock itself; within this class it is
     * only called from blocks that already hold the helper lock.
     */
    public long countRecords() {
        return DatabaseUtils.queryNumEntries(this.dbHelper.getReadableDatabase(), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 234));
    }

    private void clearAll() {
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            // A null where clause deletes every row in the table. Any failure is only printed, and
            // loadBatch still returns null.
            db.delete(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 111), null, null);
            Logger.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 65), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 84));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the new row id, or -1 when the record is invalid or any Throwable occurs.
     * SQLiteDatabase.insert also returns -1 on its own failure, so -1 is the single failure value.
     * Only app id, package name, session id, timestamp and content are written.
     */
    private long insert(EventRecord record) {
        synchronized(this.dbHelper) {
            try {
                // Invalid records are rejected before the database is opened, so they cost no
                // write.
                if (!record.isValid()) {
                    Logger.d(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 4), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 165) + record.getSessionId());
                    return -1L;
                } else {
                    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 233), record.getAppId());
                    values.put(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 54), record.getPackageName());
                    values.put(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 63), record.getSessionId());
                    values.put(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 162), record.getTimestamp());
                    values.put(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 212), record.getContent());
                    long id = db.insert(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 102), null, values);
                    Logger.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 156), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 5) + id);
                    if (Logger.enabled) {
                        Logger.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 174), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 196) + this.countRecords());
                    }

                    return id;
                }
            } catch (Throwable e) {
                Logger.i(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 61), u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 184) + e.getMessage());
                return -1L;
            }
        }
    }


    /**
     * Exposes the same helper object that serves as this class's lock; outside code that
     * synchronizes on it is serialized with the methods here.
     */
    public static DatabaseHelper getHelper(EventDatabase database) {
        return database.dbHelper;
    }

    /**
     * The unlocked null check is only a fast path; initialize repeats the check under the class
     * lock, so only one instance is ever built.
     */
    public static EventDatabase getInstance() {
        if(instance == null) {
            initialize(ContextHolder.getContext());
        }
        return instance;
    }

    /**
     * Double-checked creation: only the first caller that finds instance still null inside the
     * class lock constructs it, and every later call does nothing.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized(EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }
    }

    /**
     * Static route to the private insert, with the same -1 failure result.
     */
    public static long insertEvent(EventDatabase database, EventRecord eventRecord) {
        return database.insert(eventRecord);
    }

    /**
     * Opens the database file at schema version 1 and creates the table on first open. The column
     * name constants are public so that other classes can refer to them.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;
        private static final String CREATE_SQL = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_FLAG = null;

        public DatabaseHelper(Context context) {
            // A null cursor factory makes SQLiteOpenHelper use its default cursors.
            super(context, u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 77), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Called only when the database file does not exist yet, so this creation statement
            // runs once per install.
            db.execSQL(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 207));
        }

        /**
         * Leaves the schema unchanged; if DATABASE_VERSION were raised, existing tables would keep
         * their old layout.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
