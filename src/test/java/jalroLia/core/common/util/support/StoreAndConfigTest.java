package jalroLia.core.common.util.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import jalroLia.platform.net.StringDecoder2.util.IpCityStore;
import jalroLia.sdk.common.StringDecoder2.utils.EventCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The key-value store, the install and open times, the meta-data config and the IP city store. Their keys
 * are hidden strings, so all of them share the one key "".
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAndConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void valuesOutliveARestartOfTheStore() {
        Prefs.putString("name", "player");
        Prefs.putInt("level", 7);
        Prefs.init(app);
        assertEquals("player", Prefs.getString("name", ""));
        assertEquals(7, Prefs.getInt("level", 0));
        assertTrue(Prefs.contains("level"));
        Prefs.remove("level");
        assertEquals(0, Prefs.getInt("level", 0));
    }

    @Test
    public void installTimeIsReadBackAndTheOpenTimeIsNow() {
        long installed = System.currentTimeMillis() - 5000;
        Prefs.putLong("", installed);
        EventCounter counter = EventCounter.getInstance();
        counter.init();
        assertTrue(counter.millisSinceInstall() >= 5000);
        assertEquals(0, counter.secondsSinceApplication());
        // install and last-open times share the hidden key: the next start reads the last open as the install
        counter.init();
        assertTrue(counter.millisSinceInstall() < 5000);
    }

    @Test
    public void metaDataConfigReadsTheManifestValue() {
        assertEquals("", MetaDataConfig.application(app));
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("", "xiaomi");
        assertEquals("xiaomi", MetaDataConfig.application(app));
        assertEquals("xiaomi", MetaDataConfig.applicationAlt(app));
        assertEquals("xiaomi", MetaDataConfig.applicationValue(app));
    }

    @Test
    public void cityIsReadFromTheStore() throws Exception {
        // the lookup's address is hidden: the request fails and stores nothing
        Prefs.putString("", "");
        IpCityStore.getInstance().requestCityInfo();
        Thread.sleep(300);
        assertEquals("", IpCityStore.getInstance().getCityInfo());
        Prefs.putString("", "Shanghai");
        assertEquals("Shanghai", IpCityStore.getInstance().getCityInfo());
    }
}
