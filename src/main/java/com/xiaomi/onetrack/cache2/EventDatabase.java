/*
 * Caches analytics events in a local SQLite table with encrypted payloads, and reads them back in
 * size-limited batches with their row ids. A single lazily built instance owns a DatabaseHelper.
 * init also registers a shared broadcast receiver. insert only posts an UploadTask to
 * HandlerPoster, and insertEvent is the static route into the private doInsert. Construction posts
 * an ExpiredDataCleaner the same way. doInsert and deleteEvents hold the helper's lock and update
 * the UploadSwitch store-empty flag; queryEvents and count take no lock.
 */
package com.xiaomi.onetrack.cache2;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.check.UploadSwitch;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.crypto.CryptoUtils;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import stringprotect.core.runtime.decoder.impl.StringDecoder;
import stringprotect.core.runtime.decoder.impl.StringDecoder2;

public class EventDatabase {

    private static final boolean debugEnabled = false;
    private static final String TAG = StringDecoder.decode(new byte[]{}, 233);
    private static final String TABLE_NAME = StringDecoder2.decode(new byte[]{}, 16);

    /**
     * queryEvents compares this with the running sum of decrypted payload string lengths, and the
     * row that crosses it is still kept in the batch.
     */
    private static final int MAX_TOTAL_SIZE = 300 * 1024; // bytes
    /**
     * doInsert checks this against the encrypted payload length: 204801 bytes is dropped, 204800
     * is stored.
     */
    private static final int MAX_BLOB_SIZE = 200 * 1024;// bytes
    private static final int maxCount = 300;
    private static final int retentionDays = 7;

    /**
     * Built only in init under the class lock, with a second null check so two racing threads
     * create one instance.
     */
    private static EventDatabase instance;
    /**
     * One static receiver object is shared by every registration.
     */
    private static BroadcastReceiver receiver = new IntentReceiver();

    private DatabaseHelper helper;

    /**
     * Uses the context from ContextHolder, not the one passed to init, and posts the cleanup task
     * as soon as the helper exists.
     */
    private EventDatabase() {
        Context context = ContextHolder.getContext();
        helper = new DatabaseHelper(context);
        scheduleInit();
    }

    /**
     * registerReceiver runs on every call, including calls that find the instance already built.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }

        registerReceiver(context);
    }

    /**
     * Registers the shared receiver for two actions with the given context.
     */
    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder2.decode(new byte[]{}, 119));
        filter.addAction(StringDecoder2.decode(new byte[]{}, 89));

        context.registerReceiver(receiver, filter);

    }

    /**
     * A null where clause deletes every row; failures are printed and swallowed. queryEvents calls
     * this when a stored blob is too big to read.
     */
    private void clearAll() {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            int del = db.delete(StringDecoder2.decode(new byte[]{}, 99), null, null);
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 205), StringDecoder2.decode(new byte[]{}, 57));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long count() {
        SQLiteDatabase db = helper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, StringDecoder.decode(new byte[]{}, 183));
    }

    /**
     * Version is fixed at 1. onCreate runs its single statement only when the database file is
     * first created, and onUpgrade does nothing.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        private static final int DATABASE_VERSION = 1;

        public static final String TABLE_NAME = null;

        public static final String COLUMN_ID = null;
        public static final String COLUMN_EVENT_NAME = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_PACKAGE = null;
        public static final String COLUMN_CREATE_TIME = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_DATA = null;


        private static final String SCHEMA = null;

        public DatabaseHelper(Context context) {
            super(context,
                    StringDecoder.decode(new byte[]{}, 166),
                    null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(StringDecoder2.decode(new byte[]{}, 23));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Exposes the helper of the given instance to static callers.
     */
    public static DatabaseHelper getHelper(EventDatabase db) {
        return db.helper;
    }

    /**
     * Runs under the helper lock so it cannot interleave with deleteEvents. Invalid events are
     * logged and skipped before the database is opened.
     */
    private void doInsert(EventData event) {
        synchronized (helper) {
            if (!event.isValid()) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 250) + event.getEventName());
                return;
            }
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, 155), event.getAppId());
            values.put(StringDecoder2.decode(new byte[]{}, 236), event.getPackageName());
            values.put(StringDecoder.decode(new byte[]{}, 88), event.getEventName());
            values.put(StringDecoder2.decode(new byte[]{}, 250), event.getType());
            // Stores the insert time from the system clock, not a time taken from the event.
            values.put(StringDecoder2.decode(new byte[]{}, 160), System.currentTimeMillis());

            // The payload is serialized with toString and encrypted first, so the size limit
            // applies to the ciphertext.
            byte[] data = encrypt(event.getPayload().toString());
            if (data.length > MAX_BLOB_SIZE) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 199),
                        StringDecoder.decode(new byte[]{}, 225));
                return;
            }
            values.put(StringDecoder2.decode(new byte[]{}, 109), data);

            long rowid = db.insert(StringDecoder.decode(new byte[]{}, 107), null, values);
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 86),
                    StringDecoder2.decode(new byte[]{}, 45) + rowid);
            // insert returns -1 on failure; only a stored row updates prefs and the store-empty
            // flag.
            if (rowid != -1) {
                // The row count needs an extra query, so it is computed only when debug logging is
                // on.
                if (Logger2.debugMode) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 123),
                            StringDecoder2.decode(new byte[]{}, 76) + count());
                }
                long now = System.currentTimeMillis();
                // Only events whose name equals this fixed string record their insertion time in
                // PrefsHelper.
                if (StringDecoder.decode(new byte[]{}, 183).equals(event.getEventName())) {
                    PrefsHelper.setLastEventTime(now);
                }

                UploadSwitch.setStoreEmpty(false);
            }
        }
    }

    /**
     * Falls back to init with the ContextHolder context if nothing has built the instance yet.
     */
    public static EventDatabase getInstance() {
        // 正常来說不会-为空
        if (instance == null) {
            init(ContextHolder.getContext());
        }
        return instance;
    }

    /**
     * Returns once the task is posted; the row is written later when the UploadTask runs.
     */
    public synchronized void insert(EventData event) {
        HandlerPoster.post(new UploadTask(this, event));
    }

    public static void insertEvent(EventDatabase instance, EventData event) {
        instance.doInsert(event);
    }

    public void scheduleInit() {

        HandlerPoster.post(new ExpiredDataCleaner(this));
    }

    /**
     * Builds one where clause as prefix, first id, then separator plus each later id, then suffix.
     * The capacity estimate uses the first id's digit count plus one, times the id count, plus 16:
     * ids [5, 9, 12] give 2*3+16 = 22, and StringBuilder grows if that is short.
     */
    public int deleteEvents(ArrayList<Long> ids) {
        int deleted = 0;
        synchronized (helper) {
            try {
                // Null or empty input returns 0 without opening the database.
                if (ids == null || ids.size() == 0)
                    return deleted;
                SQLiteDatabase db = helper.getWritableDatabase();
                StringBuilder builder = new StringBuilder((Long.toString(ids.get(0)).length() + 1) * ids.size() + 16);
                builder.append(StringDecoder2.decode(new byte[]{}, 172));
                builder.append(StringDecoder.decode(new byte[]{}, 12));
                builder.append(ids.get(0));
                for (int i = 1, size = ids.size(); i < size; i++) {
                    builder.append(StringDecoder2.decode(new byte[]{}, 8));
                    builder.append(ids.get(i));
                }
                builder.append(StringDecoder.decode(new byte[]{}, 157));
                deleted = db.delete(StringDecoder2.decode(new byte[]{}, 145), builder.toString(), null);

                // 检测是否开关放开
                Logger2.debug(StringDecoder.decode(new byte[]{-32, -106, -13, -99, -23, -92, -59, -85, -54, -83, -56, -70}, 165),
                        StringDecoder.decode(new byte[]{}, 12) + deleted);
                // Recounts through getInstance after the delete; the store is flagged empty only
                // when zero rows remain.
                long count = EventDatabase.getInstance().count();
                UploadSwitch.setStoreEmpty(count == 0);
                Logger2.debug(StringDecoder.decode(new byte[]{}, 94),
                        StringDecoder.decode(new byte[]{}, 18) + count);

            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 249),
                        StringDecoder.decode(new byte[]{}, 241) + String.valueOf(e));
                return 0;
            }
        }
        return deleted;
    }

    /**
     * Returns null when the first row's priority is above the requested one, when no row is read,
     * or on any error. Otherwise it returns the parsed payloads, their count, their ids and an
     * isLast flag.
     */
    public CacheEntry queryEvents(int priority) {

        SQLiteDatabase db = null;
        Cursor cursor = null;
        int size = 0;
        try {
            db = helper.getReadableDatabase();
            // Row order comes from the orderBy string passed to the query, and the batch is taken
            // from the front of that order.
            cursor = db.query(StringDecoder.decode(new byte[]{}, 145), null, null, null, null, null, StringDecoder.decode(new byte[]{}, 164));
            int colIdIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 171));
            int colEventNameIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 240));
            cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 53));
            cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 176));
            int colPriorityIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 84));
            int colDataIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 7));
            int colTimeStampIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 13));

            JSONArray datas = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();

            boolean isFirst = true;
            int count = 0;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(colIdIndex);
                cursor.getLong(colTimeStampIndex);
                cursor.getString(colEventNameIndex);
                byte[] dataByte = cursor.getBlob(colDataIndex);
                String data = null;
                if (dataByte != null)
                    data = decrypt(dataByte);

                // Only the first row is checked against the requested priority; later rows join
                // the batch whatever their priority until the size limit stops the loop.
                if (isFirst) {
                    int rowPriority = cursor.getInt(colPriorityIndex);
                    if (rowPriority > priority) {
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 6), StringDecoder2.decode(new byte[]{}, 4) + priority +
                                StringDecoder2.decode(new byte[]{}, 228) + rowPriority);
                        return null;
                    }
                    isFirst = false;
                }

                // A JSONException from this constructor is outside the inner try, so it reaches
                // the outer catch and the method returns null.
                JSONObject dataObject = new JSONObject(data);
                try {
                    datas.put(dataObject);
                    ids.add(id);
                    count++;
                } catch (Exception exception) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, 82),
                            StringDecoder.decode(new byte[]{}, 28), exception);
                }
                // Rows of 200000 and 150000 characters sum to 350000, which reaches 307200, so the
                // loop breaks with both rows in the batch.
                size += data.length();
                if (size >= MAX_TOTAL_SIZE) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 95),
                            StringDecoder2.decode(new byte[]{}, 170) + size);
                    break;
                }
            }
            if (ids.size() > 0) {
                boolean isLast = false;
                // The cursor is past the end only when moveToNext ran out. After a break it still
                // points at the last row taken, so the else branch reads that row's priority.
                if (cursor.isAfterLast()) {
                    // 单次查询size小于最大值，且后面无缓存，说明已上报完缓存
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 214), StringDecoder2.decode(new byte[]{}, 56));
                    isLast = true;
                } else if (cursor.getInt(colPriorityIndex) > priority) {
                    isLast = true;
                }
                return new CacheEntry(datas, count, ids, isLast);
            } else {
                return null;
            }
        } catch (SQLiteBlobTooBigException exception) {
            // 数据过大无法读取时清空表
            Logger2.error(StringDecoder2.decode(new byte[]{}, 16), StringDecoder2.decode(new byte[]{}, 125), exception);
            clearAll();
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 8), "", e);
        } finally {
            // Closes the cursor on every path, including the early null return inside the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The key is the value from Base64Codec.getKey rendered as a hex string, and the bytes of that
     * string are used as the key. The text is encoded with the platform default charset.
     */
    public static byte[] encrypt(String data) {
        String hex = DigestUtils.toHex(Base64Codec.getKey(), true);
        return CryptoUtils.encrypt(data.getBytes(), hex.getBytes());
    }

    /**
     * Uses the same key as encrypt, and returns null when CryptoUtils gives back null.
     */
    public static String decrypt(byte[] data) {
        String hex = DigestUtils.toHex(Base64Codec.getKey(), true);
        byte[] decrypt = CryptoUtils.decrypt(data, hex.getBytes());
        return decrypt == null ? null : new String(decrypt);
    }
}
