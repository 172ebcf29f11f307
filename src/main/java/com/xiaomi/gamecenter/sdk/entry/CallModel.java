/*
 * Keeps calls in a static map under increasing numeric string keys. A screen can carry only the
 * key in an Intent extra and look the call up later.
 */
package com.xiaomi.gamecenter.sdk.entry;

import com.xiaomi.gamecenter.sdk.pay.PayResultCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** One call that an SDK screen serves: who gets its result, and what is bought (none for a real-name check). */
public class CallModel {
    private static final Map<String, CallModel> CALLS = new ConcurrentHashMap<>();
    private static final AtomicInteger LAST_KEY = new AtomicInteger();
    public final PayResultCallback callback;
    public final MiBuyInfo buyInfo;

    public CallModel(PayResultCallback callback, MiBuyInfo buyInfo) {
        this.callback = callback;
        this.buyInfo = buyInfo;
    }

    public static String put(CallModel call) {
        // incrementAndGet keeps keys unique across threads: the first put returns "1", the next
        // "2".
        String key = String.valueOf(LAST_KEY.incrementAndGet());
        CALLS.put(key, call);
        return key;
    }

    public static CallModel get(String key) {
        // A null key returns null here because ConcurrentHashMap rejects null keys.
        return key == null ? null : CALLS.get(key);
    }

    /**
     * Hands a call out once; a second remove with the same key returns null.
     */
    public static CallModel remove(String key) {
        return key == null ? null : CALLS.remove(key);
    }
}
