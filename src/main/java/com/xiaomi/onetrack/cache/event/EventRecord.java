/*
 * Plain holder for one event's content and its app, package, session, time, type and retry count.
 * isValid treats a record as usable only when content, app id and package are all non-empty.
 */
package com.xiaomi.onetrack.cache.event;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import text.strings.text.decoding.decoding.StringDecoder;
import text.strings.text.decoding.decoding.StringDecoder2;

public class EventRecord {

    private static final String TAG = null;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PRIORITY = 1;
    public static final int TYPE_DELAYED = 2;
    /**
     * These empty defaults keep isValid false until the setters fill them. content starts as null,
     * which TextUtils.isEmpty also treats as empty.
     */
    private String appId = "";
    private String packageName = "";
    /**
     * Defaults to 0, which equals TYPE_NORMAL.
     */
    private int type;
    private String sessionId = "";
    private String content;
    private long timestamp;
    /**
     * Starts at 0 and changes only through setRetryCount.
     */
    private int retryCount = 0;

    public String getSessionId() {
        return sessionId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Session id and timestamp are not checked. For example, a record with content and app id set
     * but an empty package returns false.
     */
    public boolean isValid() {
        try {
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(appId)
                    && !TextUtils.isEmpty(packageName))
                return true;
        } catch (Exception e) {
            Logger2.d(StringDecoder2.decode(new byte[]{}, 243),
                    StringDecoder.decode(new byte[]{}, 233) + e.getMessage());
        }
        return false;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
