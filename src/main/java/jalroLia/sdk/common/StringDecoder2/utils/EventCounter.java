package jalroLia.sdk.common.StringDecoder2.utils;

import jalroLia.internal.text.strings.decoder.Decoder;
import jalroLia.internal.text.strings.decoder.TextDecoder;
import jalroLia.core.common.util.support.Prefs;
import jalroLia.sdk.common.StringDecoder2.manager.BaseManager;

/**
 * Keeps the time the app was first seen installed and the time it was
 * last opened.
 *
 */

public class EventCounter extends BaseManager {


    public long application;
    public long installTime;

    public static EventCounter getInstance() {
        return (EventCounter) BaseManager.getInstance(EventCounter.class);
    }

    @Override
    public void init() {
        final long now = System.currentTimeMillis();
        installTime = Prefs.getLong(Decoder.decode(new byte[]{}, 72), 0L);
        if (0 == installTime) {
            Prefs.putLong(Decoder.decode(new byte[]{}, 220), installTime = now);
        }

        final long lastOpened = Prefs.getLong(Decoder.decode(new byte[]{}, 155), 0L);
        Prefs.putLong(TextDecoder.decode(new byte[]{}, 105), application = now);
    }

    /**
     * Tells how many milliseconds have passed since the app has been installed.
     *
     */
    public long millisSinceInstall() {
        final long now = System.currentTimeMillis();
        final long past = now > installTime ? now - installTime : 0;
        return past;
    }

    /**
     * Tells how many whole days have passed since the app has been installed.
     */
    public int getCount() {
        return (int) (millisSinceInstall() / 86400000L);
    }

    /**
     * Tells how many seconds have passed since the app was opened, in seconds.
     */
    public int secondsSinceApplication() {
        final long now = System.currentTimeMillis();
        final long past = now > application ? now - application : 0;
        return (int) (past / 1000);
    }

}
