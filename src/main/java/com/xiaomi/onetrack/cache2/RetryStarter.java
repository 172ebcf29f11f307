/*
 * Runnable held by a NetworkReceiver. When run, it starts the owner handler's retry path. Then, if
 * the network is connected, it queues delayed uploads for priorities 0, 1 and 2 at their
 * UploadSwitch intervals.
 */
package com.xiaomi.onetrack.cache2;

import obfuscation.runtime.strings.decoder.impl.StringCipher;
import obfuscation.runtime.strings.decoder.impl.StringDecoder;
import com.xiaomi.onetrack.check.UploadSwitch;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class RetryStarter implements Runnable {
    public final NetworkReceiver owner;

    public RetryStarter(NetworkReceiver networkReceiver) {
        owner = networkReceiver;
    }

    @Override
    public void run() {
        // startRetry runs before the connectivity check, so it is called even when the device is
        // offline.
        this.owner.handler.startRetry();
        try {
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected();

            Logger2.log(
                    StringDecoder.decode(new byte[]{100, 103, 90, 113, 66, 87, 81, 65, 86, 68, 49, 81, 78, 85, 99, 61, 10}, 35),
                    StringDecoder.decode(new byte[]{}, 118) + isNetworkConnected);
            if (isNetworkConnected) {
                // 有网时为优先级 0、1、2 安排延时上传
                int[] priorities = {0, 1, 2};
                for (int priority : priorities) {
                    int delay = UploadSwitch.getInterval(priority);
                    // A priority that already has a pending message keeps it. This posts directly
                    // to the handler, which bypasses the pending-retry check in scheduleMessage.
                    if (!this.owner.handler.hasMessages(priority)) {
                        this.owner.handler.sendEmptyMessageDelayed(priority, delay);
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions from the connectivity check or from posting are logged and swallowed, so
            // run never throws to whoever executes it.
            Logger2.log(StringDecoder.decode(new byte[]{}, 177), StringCipher.decode(new byte[]{}, 60) + ex);
        }
    }
}
