package com.xiaomi.onetrack.api;

/** An event handed in whole by the host, with its own ids and time. */
public interface ApiEvent {
    String getEventName();

    String getUserId();

    String getUserName();

    long getTimestamp();

    String getAppId();

    String getChannel();
}
