/*
 * Checks, under Robolectric, what OneTrack's network, device-identifier, storage and OAID helpers
 * return on the simulated device. Each test first runs OneTrackPipelineTest.start, so the SDK
 * instance and the context holder point at that test's own Application. Values the helpers read
 * straight from Build, Settings.Secure or StatFs come back as the test wrote them. Lookups that go
 * through other names give "", false or UNKNOWN instead. The OAID test makes its real attempts
 * through offMainThread, since a lookup made on the test's main thread gives "".
 */
package com.xiaomi.onetrack;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;

import com.xiaomi.onetrack.network.NetworkAccess;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Network state, device identifiers and the OAID lookup on the Robolectric device. */
@RunWith(RobolectricTestRunner.class)
public class OneTrackDeviceTest {
    private Application app;

    @Before
    public void setUp() {
        OneTrackPipelineTest.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the call on a fresh single-thread executor and blocks on get(), so the lookup runs on a
     * worker thread while the test waits for its result; an exception thrown by the call comes
     * back wrapped in an ExecutionException.
     */
    private static String offMainThread(Callable<String> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void networkStateIsNotReadThroughTheHiddenServiceName() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's ConnectivityManager reports a connected network, yet NetworkUtils still
        // answers "not connected" and UNKNOWN, so those answers do not come from this manager.
        assertTrue(manager.getActiveNetworkInfo().isConnected());
        assertFalse(NetworkUtils.isNetworkConnected());
        assertEquals(OneTrack.NetType.UNKNOWN, NetworkUtils.getNetType(app));
        // isAllowed follows the INTERNET permission: false before the shadow grants it and true
        // right after.
        assertFalse(NetworkAccess.isAllowed());
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        assertTrue(NetworkAccess.isAllowed());
    }

    @Test
    public void deviceIdentifiersComeFromTheDevice() {
        ShadowBuild.setModel("M2012K11AC");
        ShadowBuild.setManufacturer("maker");
        ShadowBuild.setDevice("alioth");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // With READ_PHONE_STATE held, the empty IMEI hash, serial and GAID below cannot be put
        // down to a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("M2012K11AC", DeviceUtil.getModel());
        assertEquals("maker", DeviceUtil.getManufacturer());
        assertEquals("alioth", DeviceUtil.getProductDevice());
        assertEquals("a1b2c3", DeviceInfoUtil.getDeviceId());
        // the IMEI, serial and advertising id are read through hidden class, method and package names
        assertEquals("", DeviceUtil.getImeiHash(app));
        assertEquals("", DeviceUtil.getSerialNumber(app));
        assertEquals("", DeviceUtil.getGaid(app));
    }

    @Test
    public void availableStorageIsCountedInGigabytes() {
        String path = Environment.getExternalStorageDirectory().getPath();
        // The three numbers are total blocks, free blocks and available blocks: a tenth of a
        // million blocks available counts as 0 whole gigabytes.
        ShadowStatFs.registerStats(path, 1_000_000, 100_000, 100_000); // 4096-byte blocks: 409.6 MB free
        assertEquals(0, DeviceUtil.getAvailableStorageGb());
        ShadowStatFs.registerStats(path, 1_000_000, 500_000, 500_000); // 2.048 GB free
        assertEquals(2, DeviceUtil.getAvailableStorageGb());
    }

    @Test
    public void oaidIsRefusedOnTheMainThreadAndTriedThreeTimes() throws Exception {
        assertEquals("", OaidManager.getInstance().getOaid(app));

        // A new instance instead of the singleton, so its count of tries starts at zero.
        OaidManager lookup = new OaidManager();
        // Three worker-thread tries while the setting is still unset; each gives "".
        for (int i = 0; i < 3; i++) {
            assertEquals("", offMainThread(() -> lookup.getOaid(app)));
        }
        // the setting (its name is hidden, so empty) now holds a value, but the three tries are spent
        Settings.Global.putString(app.getContentResolver(), "", "oaid-1");
        assertEquals("", offMainThread(() -> lookup.getOaid(app)));
        // A second new instance has its own count of tries, so it reads the value now stored.
        OaidManager fresh = new OaidManager();
        assertEquals("oaid-1", offMainThread(() -> fresh.getOaid(app)));
        Settings.Global.putString(app.getContentResolver(), "", "oaid-2");
        // Once a value has been read it is kept, so writing oaid-2 to the setting does not change
        // what this instance returns.
        assertEquals("oaid-1", offMainThread(() -> fresh.getOaid(app)));
    }
}
