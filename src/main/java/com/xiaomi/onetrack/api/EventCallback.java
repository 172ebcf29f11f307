package com.xiaomi.onetrack.api;

/** Receives the events kept in the offline file cache when they are replayed. */
public interface EventCallback {
    void onEvent(String eventName, String eventValue);
}
