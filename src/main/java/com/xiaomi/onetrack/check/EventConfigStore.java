/*
 * Keeps an in-memory cache of per-event configuration records backed by an SQLite table. Reads go
 * through getConfig or findItem, which load a row when the event is uncached or flagged for
 * reload. Loading posts a RecordQueryTask to HandlerPoster and waits up to 5 seconds. Writes go
 * through saveAsync, InsertTask, writeList and saveList, which run in one transaction and set each
 * written event's reload flag so the next read refetches the row. The typed getters search an
 * array inside a record's extras for the entry whose type field matches, and fall back to the
 * caller's default on a miss or an error.
 */
package com.xiaomi.onetrack.check;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.onetrack.cache2.HandlerPoster;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import obfuscated.strings.runtime.codec.impl.StringDecoder;
import obfuscated.strings.runtime.codec.impl.StringDecoder2;

/**
 * A singleton created on the first getInstance call.
 */
public class EventConfigStore {

    private static final String TAG = null;

    // DataBase 交互 helper
    private DatabaseHelper dbHelper;

    /**
     * Reads ContextHolder's context on the first getInstance call, so that context must already be
     * set.
     */
    private EventConfigStore() {
        Context context = ContextHolder.getContext();
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Event name to the last record loaded from the database; only loadConfig puts entries here.
     */
    private ConcurrentHashMap<String, EventConfig> configs = new ConcurrentHashMap<>();
    /**
     * Set to true by saveList after writing an event and to false by loadConfig after reloading
     * it; a true value makes the next read go back to the database.
     */
    private ConcurrentHashMap<String, Boolean> reloadFlags = new ConcurrentHashMap<>();

    // 静态持有类（单例实现）
    public static class InstanceHolder {
        private static final EventConfigStore INSTANCE = new EventConfigStore();

        private InstanceHolder() {
        }

        public static EventConfigStore getInstance() {
            return INSTANCE;
        }
    }

    // 获取单例实例
    public static EventConfigStore getInstance() {
        return InstanceHolder.getInstance();
    }

    // 异步写入数据库
    public void saveAsync(List<EventConfig> records) {
        InsertTask writeTask = new InsertTask(this, new ArrayList<>(records));
        // 提交任务到 HandlerPoster
        HandlerPoster.post(writeTask);
    }

    // deletes the event's config row and waits until it is gone
    public void deleteSync(String eventName) {
        // Unlike loadConfig, it waits without a timeout; exceptions from the wait are printed and
        // swallowed.
        DeleteTask deleteTask = new DeleteTask(this, eventName);
        FutureTask deleteFuture = new FutureTask(deleteTask, null);
        HandlerPoster.post(deleteFuture);
        try {
            // 等待刷新完成
            deleteFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 从extras字段中获取配置
     */
    public String getStringValue(String event, String type, String key, String defaultValue) {
        try {
            JSONObject obj = findItem(event, type);
            if (obj == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 98), StringDecoder2.decode(new byte[]{}, 7));
                return defaultValue;
            }
            return obj.getString(key);
        } catch (Exception e) {
            // 错误处理
            Logger2.error(StringDecoder2.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 113) + e.toString());
        }
        return defaultValue;
    }

    /**
     * 从extras字段中获取配置
     */
    public int getIntValue(String event, String type, String key, int defaultValue) {
        try {
            JSONObject obj = findItem(event, type);
            if (obj == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 223));
                return defaultValue;
            }
            return obj.getInt(key);
        } catch (Exception e) {
            // 错误处理
            Logger2.error(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 40) + e.toString());
        }
        return defaultValue;
    }

    /**
     * 从extras字段中获取配置
     */
    public long getLongValue(String event, String type, String key, long defaultValue) {
        try {
            JSONObject obj = findItem(event, type);
            if (obj == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 102));
                return defaultValue;
            }
            return obj.getLong(key);
        } catch (Exception e) {
            // 错误处理
            Logger2.error(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 55) + e.toString());
        }
        return defaultValue;
    }

    /**
     * 从extras字段中获取配置
     */
    public double getDoubleValue(String event, String type, String key, double defaultValue) {
        try {
            JSONObject obj = findItem(event, type);
            if (obj == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 111));
                return defaultValue;
            }
            return obj.getDouble(key);
        } catch (Exception e) {
            // 错误处理
            Logger2.error(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 247) + e.toString());
        }
        return defaultValue;
    }

    /**
     * 从extras字段中获取配置
     */
    public boolean getBooleanValue(String event, String type, String key, boolean defaultValue) {
        try {
            JSONObject obj = findItem(event, type);
            if (obj == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 76));
                return defaultValue;
            }
            return obj.getBoolean(key);
        } catch (Exception e) {
            // 错误处理
            Logger2.error(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 62) + e.toString());
        }
        return defaultValue;
    }



    /**
     * 获取事件配置，必要时重新加载
     * @param eventName
     */
    public EventConfig getConfig(String eventName) {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 25) + eventName);
        if (TextUtils.isEmpty(eventName)) {
            return null;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, 152), StringDecoder2.decode(new byte[]{}, 204) + reloadFlags + StringDecoder.decode(new byte[]{}, 177) + configs.get(eventName));
        try {
            // 当前事件未缓存或节点标记部分更新时，重新加载事件（节点）
            if (configs.get(eventName) == null || (reloadFlags.containsKey(eventName) && reloadFlags.get(eventName))) {
                loadConfig(eventName);
            }
        }catch (Exception e){
            Logger2.error(StringDecoder2.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 107) + e.getMessage());
        }

        return configs.get(eventName);
    }

    /**
     * Reloads under the same rule as getConfig, then scans the array linearly and returns the
     * first entry whose type matches. A non-object element makes the scan throw, and null is then
     * returned.
     */
    private JSONObject findItem(String eventName, String type) {
        if(TextUtils.isEmpty(eventName) || TextUtils.isEmpty(type)) {
            return null;
        }
        try {
            // 当前事件未缓存或节点标记部分更新时，重新加载事件（节点）
            if (configs.get(eventName) == null || (reloadFlags.containsKey(eventName) && reloadFlags.get(eventName))) {
                loadConfig(eventName);
            }
            EventConfig config = configs.get(eventName);
            if (config != null && config.extras != null) {
                JSONObject extras = config.extras;
                JSONArray array = extras.optJSONArray(StringDecoder.decode(new byte[]{}, 88));
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        if(TextUtils.equals(type, obj.optString(StringDecoder.decode(new byte[]{}, 40)))){
                            if (Logger2.debugEnabled){
                                Logger2.debug(StringDecoder2.decode(new byte[]{}, 243), StringDecoder2.decode(new byte[]{}, 163) + (obj != null ? obj.toString() : ""));
                            }
                            return obj;
                        }
                    }
                }
            }
        }catch (Exception e){
            Log.e(StringDecoder2.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 135) + e.toString());
        }

        return null;
    }

    /**
     * 从extras字段中获取配置
     * @param eventName
     * @return
     */
    public int getIntOption(String eventName) {
        EventConfig config = getConfig(eventName);
        if (config != null && config.extras != null) {
            JSONObject extras = config.extras;
            return extras.optInt(StringDecoder2.decode(new byte[]{}, 191));
        }
        return 0;
    }

    /**
     * 从extras字段中获取配置项
     * @param eventName
     * @return
     */
    public String getStringOption(String eventName) {
        EventConfig config = getConfig(eventName);
        if (config != null && config.extras != null) {
            JSONObject extras = config.extras;
            return extras.optString(StringDecoder2.decode(new byte[]{}, 24));
        }
        return "";
    }

    /**
     * 判断事件配置中某个开关是否开启
     *
     * @param eventName  事件名称
     * @param switchKey  开关键名
     * @return
     */
    public boolean isOptionEnabled(String eventName, String switchKey) {
        try {
            EventConfig config = getConfig(eventName);
            if (config != null) {
                if (config.extras != null && config.extras.has(switchKey)) {
                    return config.extras.optBoolean(switchKey);
                }
            }

        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 16), StringDecoder2.decode(new byte[]{}, 53) + e.toString());
        }
        return false;
    }

    /**
     * 获取配置的content字段
     * @param eventName
     * @return
     */
    public String getValueString(String eventName) {
        EventConfig config = getConfig(eventName);
        if (config != null) {
            return config.content;
        }
        return "";
    }

    /**
     * 获取限流配置
     * @param eventName
     * @param type
     * @return
     */
    public long getRateLimit(String eventName, String type) {
        if (TextUtils.isEmpty(eventName)){
            return DEFAULT_RATE;
        }
        try{
            if (configs.get(eventName) == null) {
                loadConfig(eventName);
            }
            if (configs.get(eventName) != null) {
                int rate = getIntValue(eventName, type, StringDecoder.decode(new byte[]{}, 76), -1);
                if (rate == -1) {
                    EventConfig eventRecord = configs.get(eventName);
                    if (eventRecord!=null){
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 115), StringDecoder2.decode(new byte[]{}, 50) + eventRecord.rateLimit);
                        return eventRecord.rateLimit;
                    }
                }
                Logger2.debug(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 57) + rate);
                return rate;
            }
        }catch (Exception e){
            Logger2.error(StringDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 95) + e.toString());
        }

        Logger2.debug(StringDecoder2.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 180));
        return DEFAULT_RATE;
    }

    public void loadConfig(String eventName) {
        RecordQueryTask result = new RecordQueryTask(this, eventName);
        FutureTask queryTask = new FutureTask(result);
        HandlerPoster.post(queryTask);
        try {
            // Waits at most 5 s for the database thread; on timeout or error the cache and the
            // reload flag stay unchanged, so the next read tries again.
            EventConfig res = (EventConfig) queryTask.get(5, TimeUnit.SECONDS);
            // A null result, meaning no row, leaves any older cached record in place.
            if (res != null){
                configs.put(eventName, res);
                reloadFlags.put(eventName, false);
                if (Logger2.debugEnabled){
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 141), StringDecoder2.decode(new byte[]{}, 66) + eventName + StringDecoder2.decode(new byte[]{}, 94) + res.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 80), StringDecoder2.decode(new byte[]{}, 195) + e.toString());
        }
    }

    private static final int DEFAULT_RATE = 100;

    /**
     * 格式化rate限流比例
     *
     * @param config
     * @return [0-100]的整数
     */
    private static int parseRate(JSONObject config) {
        int result = DEFAULT_RATE;
        try {
            int rate = config.optInt(StringDecoder2.decode(new byte[]{}, 162), DEFAULT_RATE);
            if (rate >= 0 && rate <= 100) {
                result = rate;
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 110) + e.getMessage());
        }

        return result;
    }

    public static int readRate(JSONObject config) {
        return parseRate(config);
    }

    /**
     * Static accessor so that tasks outside this class can reach the private helper.
     */
    public static DatabaseHelper getDbHelper(EventConfigStore manager) {
        return manager.dbHelper;
    }

    /**
     * Entry point for the posted insert task; the raw list is passed on as a list of EventConfig.
     */
    public static void writeList(EventConfigStore manager, ArrayList records) {
        manager.saveList(records);
    }

    /**
     * Upserts every record in a single transaction. For each record it counts the rows matching
     * the event name, then updates them or inserts a new row. Extras and content are written only
     * when non-null, so partial records keep the stored values. An exception skips
     * setTransactionSuccessful, which makes endTransaction roll back. Reload flags are set before
     * the commit, so after a rollback they only cause a reload of the unchanged rows.
     */
    private void saveList(ArrayList<EventConfig> records) {


        SQLiteDatabase pDB = null;
        // 区分正常结束与异常结束，结束事务时记录不同日志
        boolean failed = false;
        try {
            try {
                // insert or update records
                pDB = dbHelper.getWritableDatabase();
                pDB.beginTransaction();

                String where = StringDecoder.decode(new byte[]{}, 152);

                for (EventConfig record : records) {
                    ContentValues values = new ContentValues();

                    values.put(StringDecoder.decode(new byte[]{}, 98), record.eventName);
                    values.put(StringDecoder2.decode(new byte[]{}, 169), record.timestamp);
                    if (record.extras != null) {
                        String extras = record.extras.toString();
                        values.put(StringDecoder2.decode(new byte[]{}, 61), extras);
                    }
                    if (record.content != null){
                        values.put(StringDecoder.decode(new byte[]{}, 42), record.content);
                    }

                    // The count decides between update and insert, so a name that is already
                    // present is never inserted a second time.
                    long existing = DatabaseUtils.queryNumEntries(pDB, StringDecoder.decode(new byte[]{}, 147), where, new String[]{record.eventName});
                    if (existing > 0) {
                        // update if exist
                        int reOp = pDB.update(StringDecoder2.decode(new byte[]{}, 216), values, where, new String[]{record.eventName});
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 65), StringDecoder2.decode(new byte[]{}, 12) + reOp);
                    } else {
                        // insert new record
                        long reOp = pDB.insert(StringDecoder.decode(new byte[]{}, 94), null, values);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 101) + reOp);
                    }
                    // 记录标记，配置部分更新时，重新加载
                    reloadFlags.put(record.eventName, true);
                }

                pDB.setTransactionSuccessful();
            } catch (Exception e) {
                failed = true;
                Logger2.error(StringDecoder2.decode(new byte[]{}, 144), StringDecoder2.decode(new byte[]{}, 52), e);
            }
        } catch (Throwable t) {
            if (pDB != null) {
                try {
                    pDB.endTransaction();
                } catch (Exception e) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 168) + e);
                }
            }
            throw t;
        }
        // pDB is still null only when opening the database failed, so there is no transaction to
        // end.
        if (pDB == null) {
            return;
        }
        try {
            // Commits if setTransactionSuccessful ran and otherwise rolls back; the failed flag
            // only chooses which log message is written if this call throws.
            pDB.endTransaction();
        } catch (Exception e) {
            if (failed) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 165) + e);
            } else {
                Logger2.error(StringDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 152) + e);
            }
        }

    }

}
