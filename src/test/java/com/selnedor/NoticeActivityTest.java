/*
 * Opens the notice bar with a message under the extra key "". The test checks that the message is
 * shown and that the window sits at the top, spans the full width and uses 10sp text. It then
 * checks that both a tap on the close view and a touch outside the window finish the screen.
 */
package com.selnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.csjh.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The notice bar as the facade opens it; its message is read under the hidden key "". */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    private ActivityController<NoticeActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class).putExtra("", "维护公告");
        return Robolectric.buildActivity(NoticeActivity.class, intent).setup();
    }

    @Test
    public void showsTheMessageAtTheTopAndClosesOnATap() {
        ActivityController<NoticeActivity> controller = open();
        NoticeActivity activity = controller.get();
        TextView message = activity.findViewById(R.id.zyp);
        assertEquals("维护公告", message.getText().toString());
        // the settings' orientation is 0: the bar spans the width with the small text
        WindowManager.LayoutParams window = activity.getWindow().getAttributes();
        assertEquals(Gravity.TOP, window.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.width);
        // The size in pixels is 10 × scaledDensity, with a tolerance of 0.01.
        assertEquals(10f * activity.getResources().getDisplayMetrics().scaledDensity, message.getTextSize(), 0.01f);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.k2l).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();

        // A fresh screen is opened, because the first one has already finished.
        controller = open();
        // An ACTION_OUTSIDE event is enough to finish the screen.
        controller.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
