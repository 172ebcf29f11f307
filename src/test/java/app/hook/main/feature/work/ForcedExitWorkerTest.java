/*
 * Runs the StringDecoder2 worker through a test WorkManager whose synchronous executor runs it
 * inline, then checks what it left on screen. Each test first builds the game activity through
 * Robolectric. runWorker enqueues the worker, drains the main looper and reads the final state.
 * One test expects a non-cancelable dialog on that activity whose button asks to exit with status
 * 0, caught by a temporary SecurityManager; the other expects no dialog once the activity has been
 * destroyed.
 */
package app.hook.main.feature.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.csjh.mi.R;
import com.ixronor.UnityBridgeActivity;
import java.security.Permission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The forced-exit worker as WorkManager runs it, over the game activity that the Application tracks. */
@RunWith(RobolectricTestRunner.class)
public class ForcedExitWorkerTest {
    private Context context;
    /**
     * Kept so stop() can destroy whatever activity a test left alive.
     */
    private ActivityController<UnityBridgeActivity> controller;

    /** Stands for the end of the process: thrown where System.exit would stop the JVM. */
    static class ExitCalled extends SecurityException {
        /**
         * The status passed to System.exit; the button test expects 0.
         */
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        // With SynchronousExecutor the worker runs inline, so its final state is already set by
        // the time runWorker reads it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @After
    public void stop() {
        // A test that destroys the activity itself clears the field, so it isn't destroyed a
        // second time here.
        if (controller != null) controller.destroy();
    }

    private WorkInfo.State runWorker() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(StringDecoder2.class);
        // Blocks until the enqueue operation has completed.
        WorkManager.getInstance(context).enqueue(request).getResult().get();
        // Runs tasks posted to the main looper during the work, such as showing a dialog, before
        // the state and screen are checked.
        shadowOf(Looper.getMainLooper()).idle();
        return WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState();
    }

    @Test
    public void showsItsDialogOnTheTopActivityAndItsButtonEndsTheApp() throws Exception {
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        Activity top = controller.get();
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context is a wrapper, so its base context is compared with the activity.
        assertSame(top, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(context.getString(R.string.imq), ((TextView) dialog.findViewById(R.id.n36)).getText().toString());

        SecurityManager before = System.getSecurityManager();
        // checkExit throws instead of letting System.exit end the JVM. The empty checkPermission
        // lets every other check pass, including restoring the previous manager afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            dialog.findViewById(R.id.q5).performClick();
            // Reached only if the click returned without asking to exit.
            fail("the button did not end the app");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            // Restored even when an assertion fails, so later tests run without the throwing
            // manager.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void withNoActivityOnTopNothingShows() throws Exception {
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        // Drives the activity all the way to destroyed, so none is left on top when the worker
        // runs.
        controller.pause().stop().destroy();
        controller = null;
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker());
        // Null means no dialog was created in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
