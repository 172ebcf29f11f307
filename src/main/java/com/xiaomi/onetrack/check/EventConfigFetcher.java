/*
 * Fetches per-event configuration from a server and writes the results into EventConfigStore.
 * Callers gate requests with shouldFetch (a per-event 30-minute throttle) or fetchById (stored
 * expiry and network access). requestConfig then builds a parameter map of device and app fields
 * plus a JSON array of event ids with their cached content, posts it, and passes the reply to
 * handleResponse on the same thread. A static AtomicBoolean lets only one request run at a time;
 * an overlapping call returns without requesting. Returned items are sorted by version and status,
 * and all writes carry a random expiry one to two days ahead.
 */
package com.xiaomi.onetrack.check;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.AppConfig;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import protect.runtime.protect.codec.codec.StringDecoder;
import protect.runtime.protect.codec.codec.StringDecoder2;

/**
 * All state is static, so every caller shares one in-flight guard, one throttle map and one
 * main-thread handler.
 */
public class EventConfigFetcher {

    // 2天
    private static final long TWO_DAYS_MS = 2 * 24 * 3600 * 1000L;
    /**
     * Values of an item's status field as read in applyItem: 0 and 1 store the item as new extras,
     * 2 merges it into the cached array, and anything else is only logged.
     */
    private static final int STATUS_NEW = 0;
    private static final int STATUS_UPDATED = 1;
    private static final int STATUS_DELETED = 2;

    /**
     * Both the default and the ceiling for rateLimit: parseWeight clamps out-of-range weights to
     * it, and saveIds gives it to events the server did not return.
     */
    private static final int MAX_WEIGHT = 100;

    // 30分钟
    private static final long THIRTY_MINUTES_MS = 30 * 60 * 1000;
    private static final int DEFAULT_STATUS = 0;

    /**
     * Set by compareAndSet at the start of requestConfig and cleared in its finally block, so at
     * most one request is in flight.
     */
    private static AtomicBoolean uploading = new AtomicBoolean(false);
    /**
     * Event name to throttle deadline (time of the last successful response plus 30 minutes),
     * written by markRequested and read by isRequestDue.
     */
    private static ConcurrentHashMap<String, Long> requestTimes = new ConcurrentHashMap<>();

    /**
     * Created during class initialization and bound to the main looper, so handleMessage always
     * runs on the main thread.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());
     /**
      * Reacts only to what == 0 with a String payload and moves the work onto TaskExecutor through
      * MessageTask, keeping the main thread free; a non-String payload throws ClassCastException,
      * which is caught and logged.
      */
     public static class ConfigHandler extends Handler {
         private ConfigHandler(Looper looper) {
             super(looper);
         }
         @Override
        public void handleMessage(Message msg) {
            Logger2.info(StringDecoder.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 87) + msg.what);
            if (msg.what == 0) {
                if (msg.obj != null) {
                    try {
                        String data = (String) msg.obj;
                        Logger2.info(StringDecoder2.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 61) + data);
                        TaskExecutor.execute(new MessageTask(this,data));
                    } catch (Exception e) {
                        Logger2.error(StringDecoder2.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 25) + e.getMessage());
                    }
                } else {
                    Logger2.info(StringDecoder2.decode(new byte[]{}, 56), StringDecoder2.decode(new byte[]{}, 94));
                }
            }
        }

    }

    /**
     * Returns the live shared map, not a copy, so changes made by a caller are seen by every other
     * user.
     */
    public static ConcurrentHashMap<String, Boolean> getScheduledFetches() {
        return scheduledFetches;
    }

    public static ConfigHandler getHandler() {
        return handler;
    }

    /**
     * 是否配置请求
     */
    public static boolean shouldFetch(String name) {
        return isRequestDue(name);
    }

    /**
     * Decides from the stored config whether a fetch is needed. It returns false when network
     * access is not allowed. It returns true when nothing is stored or the expiry is unusable.
     */
    private static boolean needsRefresh(String eventCode) {
        if (!NetworkAccess.isAllowed()) {
            Logger2.info(StringDecoder.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 254));
            return false;
        }
        EventConfig config = EventConfigStore.getInstance().getConfig(eventCode);
        // 没有配置
        if (config == null) {
            return true;
        }
        long cts = config.timestamp;
        // Refetches when the expiry has passed or lies more than two days ahead, which happens
        // after the clock moves back; e.g. expiry = now + 36 h keeps the cache, now - 1 ms or now
        // + 3 days refetches.
        if (cts < System.currentTimeMillis() ||
                (cts - System.currentTimeMillis()) > TWO_DAYS_MS) {
            return true;
        }

        return false;
    }

    /**
     * 是否应该向服务端请求配置
     * 防止频繁请求
     */
    private static boolean isRequestDue(String name) {
        Long lastRequestTime = requestTimes.get(name);
        if (lastRequestTime == null) {
            return true;
        }
        if (((lastRequestTime - System.currentTimeMillis()) < 0) ||
                ((lastRequestTime - System.currentTimeMillis()) > THIRTY_MINUTES_MS)) {
            return true;
        }

        return false;
    }

    /**
     * 向服务端请求配置
     *
     * @param events 需要进行配置的事件的事件名
     */
    public static void fetch(List events) {
        requestConfig(events);
    }

    /**
     * Requests a single event only when needsRefresh says the stored copy is missing or expired,
     * and only when the network is allowed.
     */
    public static void fetchById(String eventId) {
        if (needsRefresh(eventId)) {
            List<String> eventIds = new ArrayList<>();
            eventIds.add(eventId);
            requestConfig(eventIds);
        } else {
            Logger2.info(StringDecoder2.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 174));
        }
    }

    /**
     * Each event becomes an object holding its id and its cached content string from
     * EventConfigStore; reading that content may load the row from the database and wait. An
     * exception stops the loop, and the array built so far is still returned.
     */
    private static String buildRequestJson(List<String> eventIds) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < eventIds.size(); i++) {
                JSONObject eventJson = new JSONObject();
                String eventId = eventIds.get(i);
                eventJson.put(StringDecoder2.decode(new byte[]{}, 246), eventId);
                eventJson.put(StringDecoder2.decode(new byte[]{}, 32), EventConfigStore.getInstance().getValueString(eventId));
                array.put(eventJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }


    /**
     * Runs ConfigRequestTask on TaskExecutor, so the network call happens off the caller's thread.
     */
    public static void postAsync(String requestJson) {
        TaskExecutor.execute(new ConfigRequestTask(requestJson));
    }

    /**
     * Empty responses and non-zero result codes are ignored and leave the throttle untouched. On
     * code 0 the events are marked before the data is applied, so the 30-minute window starts even
     * if applying fails; an absent data object makes the following call throw, and that is logged
     * by the catch.
     */
    public static void handleResponse(String response, List<String> eventIds) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject resultObject = new JSONObject(response);
            int code = resultObject.optInt(StringDecoder2.decode(new byte[]{}, 7));
            if (code == 0) {
                //标记最近一次发送过请求
                markRequested(eventIds);
                JSONObject dataObject = resultObject.optJSONObject(StringDecoder2.decode(new byte[]{}, 94));
                JSONArray dataArray = dataObject.optJSONArray(StringDecoder.decode(new byte[]{}, 10));
                applyItems(dataArray, eventIds);
            }
        } catch (Exception e) {
            Logger2.info(StringDecoder2.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 39) + e.toString());
        }
    }


    /**
     * Stores now + 30 min for every requested name; a null or empty list does nothing.
     */
    private static void markRequested(List<String> events) {
        if (events == null || events.size() == 0) {
            return;
        }

        for (int i = 0, len = events.size(); i < len; i++) {
            requestTimes.put(events.get(i), System.currentTimeMillis() + THIRTY_MINUTES_MS);
        }
    }

    private static ConcurrentHashMap<String,Boolean> scheduledFetches = new ConcurrentHashMap<String,Boolean>();

    /**
     * Runs entirely on the calling thread and waits for the HTTP reply. It does nothing if the
     * feature check reports the feature as disabled.
     */
    private static void requestConfig(List<String> events) {
        Logger2.info(StringDecoder2.decode(new byte[]{}, 116), StringDecoder2.decode(new byte[]{}, 201) + events.toString());
        if(DeviceInfoUtil.isFeatureDisabled(StringDecoder2.decode(new byte[]{}, 27))){
            return;
        }
        // Only the caller that flips the flag from false to true sends; a concurrent call's events
        // are dropped, not queued.
        if (uploading.compareAndSet(false, true)) {
            Map<String, String> params = new HashMap<>();

            try {
                Context context = ContextHolder.getContext();
                params.put(StringDecoder2.decode(new byte[]{}, 164), OaidManager.getInstance().getOaid(context));
                params.put(StringDecoder.decode(new byte[]{}, 144), DeviceInfoUtil.getRegion());
                params.put(StringDecoder2.decode(new byte[]{}, 26), ContextHolder.getAppVersion());
                params.put(StringDecoder2.decode(new byte[]{}, 164), DeviceInfoUtil.isInternationalRegion()
                        ? StringDecoder2.decode(new byte[]{}, 115)
                        : StringDecoder2.decode(new byte[]{}, 13));
                params.put(StringDecoder.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 61));
                params.put(StringDecoder.decode(new byte[]{}, 220), ContextHolder.getAppKey());
                params.put(StringDecoder.decode(new byte[]{}, 119), DeviceInfoUtil.getCountryCode());
                params.put(StringDecoder.decode(new byte[]{}, 77), DeviceUtil.getModel());
                params.put(StringDecoder2.decode(new byte[]{}, 160), DeviceInfoUtil.getLocale());
                // The per-event JSON array travels as one string-valued parameter beside the
                // device and app fields.
                params.put(StringDecoder2.decode(new byte[]{}, 183), buildRequestJson(events));
                params.put(StringDecoder.decode(new byte[]{}, 65), ContextHolder.getChannel());
                params.put(StringDecoder.decode(new byte[]{}, 99), StringDecoder2.decode(new byte[]{}, 245));
                params.put(StringDecoder2.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 106));
                String url = AppConfig.getInstance().getBaseUrl();
                Logger2.info(StringDecoder.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 255) + url);
                // 网络请求
                String response = HttpUtil.post(url, params, true);
                Logger2.info(StringDecoder.decode(new byte[]{-119, -7, -119, -54, -91, -53, -83, -60, -93, -10, -122, -30, -125, -9, -110, -32}, 200),
                        StringDecoder.decode(new byte[]{}, 215) + response);
                // Applying the response happens inside the guarded section, so no second request
                // can start while results are being saved.
                handleResponse(response, events);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 99), StringDecoder2.decode(new byte[]{}, 40) + e.getMessage());
            } finally {
                // Cleared in finally so that a thrown network or parsing error cannot block all
                // later requests.
                uploading.set(false);
            }
        }

    }

    /**
     * Merges cloud entries into the cached array, matching entries by one string field. Each cloud
     * entry removes the first cached entry with the same value and is then appended only if it
     * passes the filter below. The cached array is changed in place and returned. Example: cached
     * [A1, B1] and cloud [B2] give [A1, B2] if B2 passes, or [A1] if it fails. With a null cloud
     * array the cached array comes back unchanged.
     */
    private static JSONArray mergeArrays(JSONArray cached, JSONArray cloud) {
        JSONArray mergedArray = cached;
        try {
            for (int i = 0; ; i++) {
                if (cloud == null || i >= cloud.length()) {
                    break;
                }
                JSONObject oneCloud = cloud.optJSONObject(i);
                String os = oneCloud.optString(StringDecoder.decode(new byte[]{}, 91));
                // 移除同名的旧项
                for (int j = 0; ; j++) {
                    if (mergedArray == null || j >= mergedArray.length()) {
                        break;
                    }
                    String os2 = mergedArray.optJSONObject(j).optString(StringDecoder2.decode(new byte[]{}, 91));
                    if (TextUtils.equals(os, os2)) {
                        mergedArray.remove(j);
                        break;
                    }
                }
                // Because && binds tighter than ||, an entry is kept when it lacks the first key,
                // or when it has the second key and the third field differs from the fixed value.
                if (!oneCloud.has(StringDecoder.decode(new byte[]{}, 143))
                        || oneCloud.has(StringDecoder2.decode(new byte[]{}, 42))
                        && !TextUtils.equals(oneCloud.optString(StringDecoder.decode(new byte[]{}, 99)),
                        StringDecoder2.decode(new byte[]{}, 194))) {
                    // Creates an array only when there was no cached array, so a null cached array
                    // plus passing cloud entries still produces a result.
                    if (mergedArray == null) {
                        mergedArray = new JSONArray();
                    }
                    mergedArray.put(oneCloud);
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 15), StringDecoder2.decode(new byte[]{}, 67) + e.toString());
        }
        return mergedArray;
    }

    /**
     * Compares only the sizes of the two lists. When they differ, it strips every id the server
     * returned from the caller's list, which is changed in place, and saves the remaining ids.
     * Example: existing [a, b, c] and returned [a] save b and c with weight 100 and the new
     * expiry.
     */
    private static void removeStale(List<String> existing,long cts,List<String> response){
        try{
            if(existing.size() != response.size()){
                existing.removeAll(response);
                saveIds(existing,cts);
            }
        }catch (Exception e){
            Logger2.error(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 235) + e.toString());
        }
    }

    /**
     * Builds records with only a name, MAX_WEIGHT and the expiry. Because saveList writes extras
     * and content only when non-null, an existing row keeps those columns and gets just the new
     * timestamp.
     */
    private static void saveIds(List<String> ids, long cts){
        try{
            List<EventConfig> updateList = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                EventConfig newConfig = new EventConfig();
                newConfig.eventName = ids.get(i);
                newConfig.rateLimit = MAX_WEIGHT;
                newConfig.timestamp = cts;
                updateList.add(newConfig);
            }
            EventConfigStore.getInstance().saveAsync(updateList);
        }catch (Exception e){
            Logger2.error(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 89) + e.toString());
        }

    }


    /**
     * Queues DelayedSendTask on TaskExecutor and returns at once.
     */
    public static void postResponse(JSONObject request) {
        TaskExecutor.execute(new DelayedSendTask(request));
    }

    /**
     * @param response 拉取的data数组
     */
    private static void applyItems(JSONArray response, List<String> existing) throws JSONException {
        Logger2.info(StringDecoder.decode(new byte[]{}, 0), StringDecoder2.decode(new byte[]{}, 143));
        // 1天 + 随机0~1天
        long cts = System.currentTimeMillis() + 24 * 3600 * 1000L + new Random().nextInt(1000 * 3600 * 24);
        if (response==null || response.length() <= 0) {
            saveIds(existing,cts);
            return;
        }
        List<String> eventIds = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject item = response.optJSONObject(i);
            String eventId = (item==null)? "":item.optString(StringDecoder2.decode(new byte[]{}, 231));
            Logger2.info(StringDecoder2.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 215) + eventId);
            // Items without an id are skipped and left out of eventIds, so removeStale sees them
            // as not returned.
            if (TextUtils.isEmpty(eventId)) {
                continue;
            }
            eventIds.add(eventId);
            applyItem(eventId,item, cts);
        }
        removeStale(existing,cts, eventIds);
    }

    /**
     * Compares the server version with the locally stored one; getIntOption yields 0 when nothing
     * is stored. Example: local 3, server 3 only refreshes the expiry. Local 0, server 0 goes on
     * to the status check. A missing status reads as 0 and takes the new or updated path.
     */
    private static void applyItem(String eventCode, JSONObject item, long cts) throws JSONException {
        int serverVersion = (item==null)? 0:item.optInt(StringDecoder2.decode(new byte[]{}, 122));
        int localVersion = EventConfigStore.getInstance().getIntOption(eventCode);
        Logger2.info(StringDecoder2.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 218) + localVersion
                + StringDecoder2.decode(new byte[]{}, 238) + serverVersion);
        if((localVersion > 0) && (serverVersion <= localVersion)){
            saveSimpleItem(item,cts);
            return;
        }
        int status = (item!=null)? item.optInt(StringDecoder.decode(new byte[]{}, 32)) : -1;
        Logger2.info(StringDecoder2.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 65) + status);
        if ((status == STATUS_NEW) || (status == STATUS_UPDATED)) {
            applyItemWithStatus(item, cts, serverVersion);
        } else if (status == STATUS_DELETED) {
            saveFullItem(item, cts);
        } else {
            //表示异常
            Logger2.info(StringDecoder.decode(new byte[]{}, 185), StringDecoder2.decode(new byte[]{}, 237));
        }
    }

    /**
     * Used for status 2. It requires the item to contain a specific key, merges the cached array
     * with the item's array through mergeLocalInfo, and saves the item as extras. If the merge
     * fails, extras is null, and saveList then leaves the stored extras column unchanged.
     */
    private static void saveFullItem(JSONObject item, long cts){
        List<EventConfig> updateList = new ArrayList<>();
        // 数据校验
        if (item==null ||!item.has(StringDecoder.decode(new byte[]{}, 111))) {
            Logger2.info(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 177));
        } else {
            EventConfig newConfig = new EventConfig();
            newConfig.content = item.optString(StringDecoder.decode(new byte[]{}, 105));
            newConfig.eventName = item.optString(StringDecoder2.decode(new byte[]{}, 128));
            newConfig.rateLimit = parseWeight(item);
            newConfig.timestamp = cts;
            JSONObject local = mergeLocalInfo(newConfig.eventName, item);
            newConfig.extras = local;
            updateList.add(newConfig);
        }
        if (!updateList.isEmpty()) {
            EventConfigStore.getInstance().saveAsync(updateList);
        } else {
            Logger2.info(StringDecoder2.decode(new byte[]{}, 162), StringDecoder2.decode(new byte[]{}, 128));
        }
    }

    /**
     * Writes only the name and the new expiry, so the stored content and extras stay as they were.
     */
    private static void saveSimpleItem(JSONObject item, long cts){
        List<EventConfig> updateList = new ArrayList<>();
        // 数据校验
        if (item!=null) {
            EventConfig newConfig = new EventConfig();
            newConfig.eventName = item.optString(StringDecoder2.decode(new byte[]{}, 26));
            newConfig.timestamp = cts;
            updateList.add(newConfig);
        }
        if (!updateList.isEmpty()) {
            EventConfigStore.getInstance().saveAsync(updateList);
        } else {
            Logger2.info(StringDecoder2.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 3));
        }
    }

    /**
     * Stores the whole item as the new extras. When the item carries no array of its own, the
     * cached array is first copied into the item so that the overwrite does not lose it.
     */
    private static void applyItemWithStatus(JSONObject item, long cts, int serverVersion) throws JSONException {
        List<EventConfig> updateList = new ArrayList<>();
        // 数据校验
        if (item!=null) {
            EventConfig newConfig = new EventConfig();
            newConfig.content = item.optString(StringDecoder.decode(new byte[]{}, 158));
            newConfig.eventName = item.optString(StringDecoder.decode(new byte[]{}, 169));
            newConfig.rateLimit = parseWeight(item);
            newConfig.timestamp = cts;
            if(!item.has(StringDecoder2.decode(new byte[]{}, 248))) {
                // 沿用缓存配置中的数组
                EventConfig eventRecord = EventConfigStore.getInstance().getConfig(newConfig.eventName);
                if ((eventRecord != null) && (eventRecord.extras != null)) {
                    if (eventRecord.extras.optJSONArray(StringDecoder2.decode(new byte[]{}, 54)) != null) {
                        JSONArray cmd = eventRecord.extras.optJSONArray(StringDecoder2.decode(new byte[]{}, 210));
                        item.put(StringDecoder.decode(new byte[]{}, 173), cmd);
                    }
                }
            }
            newConfig.extras = item;
            updateList.add(newConfig);
        }
        if (!updateList.isEmpty()) {
            EventConfigStore.getInstance().saveAsync(updateList);
        } else {
            Logger2.info(StringDecoder2.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 42));
        }
    }

    /**
     * A missing weight gives 100, and values outside 0..100 are replaced by 100; e.g. 150 becomes
     * 100, -1 becomes 100, and 0 stays 0.
     */
    private static int parseWeight(JSONObject item) {
        int weight = MAX_WEIGHT;
        try {
            weight = item.optInt(StringDecoder.decode(new byte[]{}, 195), MAX_WEIGHT);
            if(weight < 0 || weight > MAX_WEIGHT){
                weight = MAX_WEIGHT;
            }
        } catch (Exception e) {
            Logger2.info(StringDecoder2.decode(new byte[]{}, 202), StringDecoder2.decode(new byte[]{}, 185) + e.getMessage());
        }
        return weight;
    }

    /**
     * Returns the same item object with the merged array put into it, or null if anything throws.
     * The cached array comes from the in-memory config and is merged in place, so the cache shows
     * the change before the asynchronous save runs.
     */
    private static JSONObject mergeLocalInfo(String code, JSONObject cmd) {
        JSONObject configCmd = cmd;
        try {
            EventConfig cacheConfig = EventConfigStore.getInstance().getConfig(code);
            JSONArray localCmd = (cacheConfig!=null && cacheConfig.extras!=null)? cacheConfig.extras.optJSONArray(StringDecoder.decode(new byte[]{}, 220)): null;
            JSONArray cloudCmd = cmd.optJSONArray(StringDecoder.decode(new byte[]{}, 109));
            JSONArray mergedCmd = mergeArrays(localCmd, cloudCmd);
            configCmd.put(StringDecoder2.decode(new byte[]{}, 186), mergedCmd);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 199), StringDecoder2.decode(new byte[]{}, 136) + e.toString());
            configCmd = null;
        }
        return configCmd;
    }

    /**
     * Evaluated once during class initialization by the same decode calls used inline above; the
     * public ones can be read by other classes.
     */
    private static final String TEXT_255 = StringDecoder.decode(new byte[]{}, 255);
    public static final String TEXT_94 = StringDecoder.decode(new byte[]{}, 94);
    public static final String TEXT2_255 = StringDecoder2.decode(new byte[]{}, 255);
    public static final String TEXT2_221 = StringDecoder2.decode(new byte[]{}, 221);
    public static final String TEXT2_170 = StringDecoder2.decode(new byte[]{}, 170);
    public static final String TEXT_216 = StringDecoder.decode(new byte[]{}, 216);
    public static final String TEXT2_219 = StringDecoder2.decode(new byte[]{}, 219);
    public static final String TEXT_63 = StringDecoder.decode(new byte[]{}, 63);
    private static final String TEXT2_172 = StringDecoder2.decode(new byte[]{}, 172);
    private static final String LOCAL_TEXT2_219 = StringDecoder2.decode(new byte[]{}, 219);
    private static final String TEXT2_111 = StringDecoder2.decode(new byte[]{}, 111);
    public static final String TEXT_188 = StringDecoder.decode(new byte[]{}, 188);
    private static final String TEXT2_145 = StringDecoder2.decode(new byte[]{}, 145);
    private static final String TEXT2_96 = StringDecoder2.decode(new byte[]{}, 96);
    private static final String TEXT2_50 = StringDecoder2.decode(new byte[]{}, 50);
    private static final String TEXT_22 = StringDecoder.decode(new byte[]{}, 22);

}
