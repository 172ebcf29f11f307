/*
 * Queues upload requests onto one background looper thread and, when a request runs, drains cached
 * events of one priority in batches. Each batch comes from EventDatabase as a JSON array and is
 * serialized, gzip-compressed, encrypted with a key from UploadKeyManager, and posted through
 * HttpUtil. The server reply decides success: only code 0 counts, and that reply is then handed to
 * EventConfigFetcher, while code -3 makes UploadKeyManager fetch its config again. Events are
 * deleted from the database only after a successful send, so rows from a failed batch stay stored.
 */
package com.xiaomi.onetrack.cache2;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.xiaomi.onetrack.check.EventConfigFetcher;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.crypto.CryptoUtils;
import com.xiaomi.onetrack.crypto.UploadKeyManager;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.util.AppConfig;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import protect.strings.protect.codec.codec.StringDecoder;
import protect.strings.protect.codec.codec.StringDecoder2;

/**
 * Asynchronous data uploader module
 */
public class EventUploader {
    public static final String TAG = null;
    public static final String CHANNEL_PRIMARY = null;
    public static final String CHANNEL_SECONDARY = null;
    private static final String LOCAL_TAG = null;
    private static final String LOCAL_KEY = null;
    private static final String LOCAL_VALUE = null;

    /**
     * Handler running on a dedicated worker thread.
     */
    private RetryHandler handler;

    /**
     * Runs once, through Holder, and creates the worker thread so that handler is set before any
     * caller can reach enqueue.
     */
    private EventUploader() {
        // start a work thread
        startWorkerThread();
    }

    /**
     * get the active uploader singleton.
     */
    public static EventUploader getInstance() {
        return Holder.getInstance();
    }

    /**
     * The JVM initializes this holder class only on first access, so INSTANCE, and with it the
     * worker thread, is created lazily and exactly once.
     */
    public static class Holder {
        private static final EventUploader INSTANCE = new EventUploader();

        private Holder() {}

        public static EventUploader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The thread must be started before getLooper, which blocks until the thread has prepared its
     * looper; every message posted through handler then runs in order on that single thread.
     */
    private void startWorkerThread() {
        HandlerThread thread = new HandlerThread(StringDecoder.adObject(new byte[]{}, 140));
        thread.start();
        handler = new RetryHandler(thread.getLooper());
    }

    /**
     * 外部进行上传时，需要调用该方法将上传请求入队处理
     */
    public synchronized void enqueue(int priority, boolean needNow) {
        // When no handler exists the request is only logged and dropped, not queued.
        if (handler != null) {
            handler.scheduleMessage(priority, needNow);
        } else {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 147), StringDecoder2.timer(new byte[]{}, 73));
        }
    }

    /**
     * 处理返回指令
     */
    private boolean handleResponse(String responseStr) {
        boolean flag = false;
        try {
            JSONObject returnMesg = new JSONObject(responseStr);
            //serverCode
            int serverCode = returnMesg.optInt(StringDecoder.adObject(new byte[]{}, 213));
            // Only code 0 sets flag to true; every other code, and any parse failure, leaves it
            // false so the caller keeps the batch.
            switch (serverCode) {
                case 0:
                    Logger2.debug(StringDecoder2.timer(new byte[]{}, 253), StringDecoder2.timer(new byte[]{}, 255));
                    EventConfigFetcher.postResponse(returnMesg);
                    flag = true;
                    break;
                // After -3 the key config is fetched again but this batch still reports failure.
                case -3:
                    Logger2.error(StringDecoder.adObject(new byte[]{}, 46), StringDecoder.adObject(new byte[]{}, 112));
                    UploadKeyManager.getInstance().fetchConfig();
                    break;
                default:
                    Logger2.error(StringDecoder2.timer(new byte[]{}, 18), StringDecoder.adObject(new byte[]{}, 162) + serverCode);
                    break;
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 180), StringDecoder.adObject(new byte[]{}, 130), e);
        }
        return flag;
    }

    /**
     * 批量上传事件
     */
    public boolean uploadBatch(int priority) {
        Logger2.debug(StringDecoder2.timer(new byte[]{}, 29), StringDecoder.adObject(new byte[]{}, 29));
        CacheEntry cacheEntry;
        boolean uploadSuc;
        // Each pass sends one batch; the loop ends when the database marks the batch as the last
        // one, or earlier on a failure or a failed delete.
        do {
            // A null entry means nothing is cached for this priority, which counts as success.
            cacheEntry = EventDatabase.getInstance().queryEvents(priority);
            if (cacheEntry == null) {
                Logger2.debug(StringDecoder.adObject(new byte[]{}, 99), StringDecoder2.timer(new byte[]{}, 192) + priority);
                return true;
            }
            ArrayList<Long> uploadEventIds = cacheEntry.eventIds;
            // 开始上传事件

            uploadSuc = sendPayload(cacheEntry.events);
            Logger2.debug(StringDecoder.adObject(new byte[]{}, 249), StringDecoder.adObject(new byte[]{}, 153) + uploadSuc);
            // Returning false at the first failed send leaves this batch and any later ones in the
            // database.
            if (!uploadSuc) {
                return false;
            }
            // 上传成功后，要从db中删除已上传的事件
            int deletedCount = EventDatabase.getInstance().deleteEvents(uploadEventIds);
            // When nothing could be deleted, draining stops and still reports true, although the
            // sent rows remain stored.
            if (deletedCount == 0) {
                Logger2.error(StringDecoder2.timer(new byte[]{}, 241), StringDecoder2.timer(new byte[]{}, 185), new Throwable());
                return true;
            }
        } while (!cacheEntry.isLast);
        Logger2.debug(StringDecoder2.timer(new byte[]{}, 102), StringDecoder.adObject(new byte[]{}, 158) + priority);
        return true;
    }

    private boolean sendPayload(JSONArray payload) {
        boolean uploadSuc = false;
        try {
            String url = AppConfig.getInstance().getUploadUrl();
            String originStr = payload.toString();
            Logger2.debug(StringDecoder2.timer(new byte[]{}, 139), StringDecoder.adObject(new byte[]{}, 139) + originStr);
            // Compression comes before encryption; any exception thrown in these steps or in the
            // HTTP call is caught below and turns into false.
            byte[] compressBytes = compress(originStr);
            byte[] encryptBytes = encrypt(compressBytes);

            Logger2.debug(StringDecoder.adObject(new byte[]{}, 110), StringDecoder.adObject(new byte[]{}, 51) + originStr.length() + StringDecoder2.timer(new byte[]{}, 179) + encryptBytes.length);
            String responseStr = HttpUtil.uploadBytes(url, encryptBytes);
            Logger2.debug(StringDecoder2.timer(new byte[]{102,119,57,106,68,71,48,74,98,66,53,98,78,86,73,55,86,84,65,61,10},42), StringDecoder.adObject(new byte[]{}, 146) + responseStr);
            // An empty or null response counts as a failed upload.
            if (!TextUtils.isEmpty(responseStr)) {
                uploadSuc = handleResponse(responseStr);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 182), StringDecoder2.timer(new byte[]{}, 55), e);
        }
        return uploadSuc;
    }

    /**
     * 将事件内容压缩成字节数组
     */
    private static byte[] compress(String str) {
        ByteArrayOutputStream os = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            // The output buffer starts at the uncompressed byte length, which for gzip of text is
            // usually larger than needed, so it rarely has to grow.
            os = new ByteArrayOutputStream(str.getBytes(StringDecoder2.timer(new byte[]{}, 194)).length);
            gzipOutputStream = new GZIPOutputStream(os);
            gzipOutputStream.write(str.getBytes(StringDecoder2.timer(new byte[]{}, 187)));
            // finish writes the remaining deflate data and the gzip trailer into os; reading os
            // before this would give truncated output.
            gzipOutputStream.finish();
            return os.toByteArray();
        } catch (Exception e) {
            Logger2.error(StringDecoder.adObject(new byte[]{}, 132), StringDecoder2.timer(new byte[]{}, 114) + e.toString());
        } finally {
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(gzipOutputStream);
        }
        return null;
    }

    /**
     * 加密
     */
    private byte[] encrypt(byte[] rawData) {
        if (rawData == null) {
            Logger2.error(StringDecoder.adObject(new byte[]{}, 173), StringDecoder.adObject(new byte[]{}, 206));
            return null;
        }
        // Only element 0 of the array from getKeyAndVersion is used, converted by Base64Codec into
        // the raw key bytes for CryptoUtils.
        byte[] keyBytes = Base64Codec.convert(UploadKeyManager.getInstance().getKeyAndVersion()[0]);
        return CryptoUtils.encrypt(rawData, keyBytes);
    }
}
