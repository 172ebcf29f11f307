/*
 * Tests the splash ad screen and its countdown view. The first test stores native ad content under
 * id 7 in the `NativeAdProxy` singleton and starts `SplashActivity` with that id as an intent
 * extra. It checks the bound texts and pictures, the timed swap from countdown to close button,
 * and that closing finishes the activity, empties the ad container and drops the stored ad. The
 * second test drives `CountDownView` alone with simulated main-looper time. The third shows that
 * without the extra the activity finishes during setup and never creates its ad manager.
 */
package com.daldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csjh.mi.R;
import com.ixletro.CountDownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import adsdk.core.render.model.AdInfo;
import adsdk.core.render.view.AdContent;
import app.thumbnail.cache.app.AdData;
import jalroLia.core.StringDecoder2.bridge.NativeAdProxy;
import java.util.Collections;
import org.json.JSONObject;

/** The splash ad screen, started with the ad's id under the hidden key "". */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void showsTheAdWithItsCountdownThenTheCloseButtonThatEndsIt() {
        // A 20×10 bitmap, so a width of 20 later identifies this picture.
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        AdData data = new AdData(Collections.<String>emptyList(), "", null);
        data.setBitmap(picture);
        // The id 7 here must match the intent extra below, because the activity looks up its
        // content by that number.
        NativeAdProxy.getInstance().putNativeData(7, new AdContent(new AdInfo("splash", "splash", 0, new JSONObject()), data,
                "新游上线", "立即体验", "下载", "", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("", 7);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        SplashActivity activity = controller.get();
        LinearLayout content = activity.findViewById(R.id.hmb);
        LinearLayout bottom = activity.findViewById(R.id.vyl);
        // the picture in the template's logo view of its bottom bar, and as the template's image
        assertSame(picture, ((BitmapDrawable) ((ImageView) bottom.findViewById(R.id.hr8)).getDrawable()).getBitmap());
        assertEquals(20, ((BitmapDrawable) ((ImageView) content.findViewById(R.id.i2q)).getDrawable()).getBitmap().getWidth());
        assertEquals("新游上线", ((TextView) bottom.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("立即体验", ((TextView) bottom.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("下载", ((TextView) bottom.findViewById(R.id.tv_btn)).getText().toString());
        assertEquals(View.VISIBLE, activity.countdownView.getVisibility());
        assertEquals(View.GONE, activity.closeButton.getVisibility());

        // After 14 simulated seconds the close button is still hidden, and one more second shows
        // it. The swap therefore falls after 14 s and by 15 s.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.closeButton.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        assertEquals(View.GONE, activity.countdownView.getVisibility());
        // back does nothing
        activity.onBackPressed();
        // While the close button is showing, back leaves the activity running, so only the button
        // can end the screen.
        assertEquals(false, activity.isFinishing());

        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
        // Closing removes the ad views from the content layout and clears entry 7 from the proxy,
        // so the same id cannot be shown twice.
        assertEquals(0, content.getChildCount());
        assertNull(NativeAdProxy.getInstance().getNativeData(7));
        controller.destroy();
    }

    @Test
    public void theCountdownRunsForTheTimeThatRemainsAndAFreshOneForTheWholeLength() {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        AtomicInteger finished = new AtomicInteger();
        view.setCountDownTimerListener(new CountDownView.CountDownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                finished.incrementAndGet();
            }
        });
        // With a 15000 ms length, no finish has come at 14 s and exactly one has come by 16 s.
        view.setTimeLength(15000L);
        view.startCountDown(15000L);
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(0, finished.get());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, finished.get());
        // An argument of 0 still gives a full-length run: no finish by 14 s and the second finish
        // by 16 s, the same timing as passing 15000.
        view.startCountDown(0L); // as the splash screen starts it
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(1, finished.get());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, finished.get());
    }

    @Test
    public void withoutAnIdItFinishesAtOnce() {
        // Built without any extras, so there is no ad id.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        // A null `adManager` shows the activity stopped before any ad setup.
        assertNull(controller.get().adManager);
        controller.destroy();
    }
}
