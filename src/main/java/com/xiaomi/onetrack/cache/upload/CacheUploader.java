/*
 * Uploads cached events in batches and prunes the local event database according to each record's
 * outcome. uploadCachedEvents first calls canUpload, then repeats passes that clear rows through
 * removeUploaded, load a batch, send each record's content through HttpUtil, delete the ids that
 * succeeded and mark the failed ones through markUploaded. Passes stop on an empty batch, a
 * finished batch or the pass cap. Any Throwable is logged and swallowed, so callers never receive
 * an exception.
 */
package com.xiaomi.onetrack.cache.upload;

import com.xiaomi.onetrack.cache.EventDatabase;
import com.xiaomi.onetrack.cache.event.EventRecord;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.DeviceInfoUtil;

import java.util.ArrayList;

import obfuscated.strings.obfuscated.decoder.decoder.StringDecoder;
import obfuscated.strings.obfuscated.decoder.decoder.StringDecoder2;

public class CacheUploader {
    private static final String tag = null;

    public static void uploadCachedEvents() {
        try {
            if (!canUpload()) return;
            Logger2.log(StringDecoder2.timer(new byte[]{0x61, 0x77, 0x52, 0x6f, 0x42, 0x47, 0x30, 0x44, 0x5a, 0x44, 0x46, 0x42, 0x4c, 0x55, 0x49, 0x6a, 0x52, 0x79, 0x4a, 0x51, 0xa}, 59), StringDecoder2.timer(new byte[]{}, 154));
            // Handles at most 21 batches per call
            for (int i = 0; i <= 20; i++) {
                boolean success;
                // Runs before every loadBatch, so ids that the previous pass marked through
                // markUploaded have already gone through this call when the next batch is read.
                EventDatabase.getInstance().removeUploaded();

                EventBatch batch = EventDatabase.getInstance().loadBatch();
                // A null batch, a null record list and an empty list are treated alike: each ends
                // the loop with no further passes.
                if (batch == null || batch.records == null || batch.records.size() <= 0) {
                    Logger2.log(StringDecoder2.timer(new byte[]{}, 107), StringDecoder.adObject(new byte[]{}, 208));
                    break;
                }
                ArrayList<Integer> successEvents = new ArrayList<>();
                ArrayList<Integer> failEvents = new ArrayList<>();
                // Each record is sent on its own, and a false result only files its id under the
                // failures; it does not stop the rest of the batch.
                for (EventRecord eventRecord : batch.records) {
                    success = HttpUtil.isUrlReachable(eventRecord.getContent());
                    int id = eventRecord.getType(); // the row id: the first int column loadBatch reads
                    if (success) {
                        successEvents.add(id);
                    } else {
                        failEvents.add(id);
                    }
                }
                if (successEvents.size() > 0) {
                    EventDatabase.getInstance().deleteByIds(successEvents);
                }
                if (failEvents.size() > 0) {
                    EventDatabase.getInstance().markUploaded(failEvents);
                }
                // A finished batch ends the whole call at once; otherwise the loop loads another
                // batch until the cap is reached.
                if (batch.finished) {
                    Logger2.log(StringDecoder.adObject(new byte[]{}, 24), StringDecoder.adObject(new byte[]{}, 86));
                    return;
                }
            }
        } catch (Throwable e) {
            Logger2.log(StringDecoder2.timer(new byte[]{}, 33), StringDecoder.adObject(new byte[]{}, 96) + e.getMessage());
        }
    }

    /**
     * The checks run in order and the first failing one logs and returns false, so the record
     * count query runs only when the feature is enabled and the network is connected.
     */
    private static boolean canUpload() {
        if (DeviceInfoUtil.isFeatureDisabled(StringDecoder2.timer(new byte[]{}, 87))) {
            Logger2.log(StringDecoder2.timer(new byte[]{}, 134), StringDecoder2.timer(new byte[]{}, 2));
            return false;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.log(StringDecoder2.timer(new byte[]{}, 107), StringDecoder2.timer(new byte[]{}, 79));
            return false;
        }
        if (EventDatabase.getInstance().countRecords() == 0L) {
            Logger2.log(StringDecoder.adObject(new byte[]{}, 170), StringDecoder.adObject(new byte[]{}, 61));
            return false;
        }
        return true;
    }
}
