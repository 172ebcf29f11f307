package com.xiaomi.onetrack.cache.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EventSchedulerReceiver extends BroadcastReceiver {
    private final EventScheduler scheduler;

    public EventSchedulerReceiver(EventScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // EventScheduler's check message: calls the stored addresses if the network is up
        EventScheduler.getHandler(scheduler).sendEmptyMessage(EventScheduler.MSG_CHECK);
    }
}
