package adsdk.core.common.util.store;

import android.os.Build;

import com.device.info.DeviceInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jalroLia.core.common.util.support.Prefs;

/** The stats engine's clock and start facts: the time now, whether this is the app's first start, the device. */
public class StatsClock {
    private static final StatsClock INSTANCE = new StatsClock();
    private static final String FIRST_START = "stats_first_start";
    // true on the app's first start
    public boolean firstStart;

    public static StatsClock getInstance() {
        return INSTANCE;
    }

    public void init() {
        firstStart = Prefs.getLong(FIRST_START, 0L) == 0L;
        if (firstStart) {
            Prefs.putLong(FIRST_START, getNow().getTime());
        }
    }

    public Date getNow() {
        return new Date();
    }

    public Map<String, Object> getDeviceInfo() {
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        info.put("id", DeviceInfo.getDeviceToken());
        return info;
    }
}
