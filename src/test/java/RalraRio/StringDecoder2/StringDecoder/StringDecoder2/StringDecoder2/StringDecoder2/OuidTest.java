package RalraRio.StringDecoder2.StringDecoder.StringDecoder2.StringDecoder2.StringDecoder2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.repackage.a.a.a.a_2;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The OUID helper against a vendor id service. The service's package, class and action are hidden
 * strings, empty at run time, so the helper binds the intent with component ("", "") and action "".
 */
@RunWith(RobolectricTestRunner.class)
public class OuidTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    private final ComponentName hiddenComponent = new ComponentName("", "");

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.OpenIdState.initialized = false;
        RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.OpenIdHelper.Sentinel.INSTANCE.idService = null;
    }

    @After
    public void stop() {
        worker.shutdownNow();
    }

    /** Asks on a worker thread, as the helper requires, while the main looper delivers the connection. */
    private String askOuid() throws Exception {
        Future<String> answer = worker.submit(() -> OpenIdSdk.getOUID(app));
        while (!answer.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answer.get();
    }

    @Test
    public void bindsTheServiceAsksAndAnswers() throws Exception {
        final String[] asked = new String[3];
        a_2.a_3 service = new a_2.a_3() {
            @Override
            public String a(String packageName, String signatureHash, String kind) {
                asked[0] = packageName;
                asked[1] = signatureHash;
                asked[2] = kind;
                return "ouid-of-" + packageName;
            }
        };
        Intent bind = new Intent().setComponent(hiddenComponent).setAction("");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, hiddenComponent, service);

        OpenIdSdk.init(app);
        // the vendor package's name is hidden: it is never found installed, so the helper says unsupported
        assertFalse(OpenIdSdk.isSupported());
        assertEquals("ouid-of-com.csjh.mi", askOuid());
        assertEquals("com.csjh.mi", asked[0]);
        // the digest algorithm's name is hidden, so no signature hash can be made and none is sent
        assertNull(asked[1]);
        assertEquals("OUID", asked[2]);
        assertEquals(hiddenComponent, shadowOf(app).getNextStartedService().getComponent());
    }

    @Test
    public void answersEmptyWhenTheServiceIsAbsent() throws Exception {
        shadowOf(app).declareComponentUnbindable(hiddenComponent);
        OpenIdSdk.init(app);
        assertEquals("", askOuid());
    }

    @Test
    public void refusesBeforeInitAndOnTheMainThread() {
        try {
            OpenIdSdk.getOUID(app);
            fail();
        } catch (RuntimeException e) {
            assertEquals("SDK Need Init First!", e.getMessage());
        }
        OpenIdSdk.init(app);
        try {
            OpenIdSdk.getOUID(app);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("", e.getMessage());
        }
    }
}
