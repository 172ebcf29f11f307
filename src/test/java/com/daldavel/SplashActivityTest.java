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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import adsdk.core.ad.manager.AdFactory2;
import adsdk.core.ad.model.StringDecoder2;

/** The splash ad screen, started with the ad's id under the hidden key "". */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void showsTheAdWithItsCountdownThenTheCloseButtonThatEndsIt() {
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        AdFactory2.getInstance().putAdData(7, new StringDecoder2("splash-7", picture, "新游上线", "立即体验", "下载"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("", 7);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        SplashActivity activity = controller.get();
        LinearLayout content = activity.findViewById(R.id.hmb);
        LinearLayout bottom = activity.findViewById(R.id.vyl);
        assertSame(picture, ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap());
        LinearLayout bar = (LinearLayout) bottom.getChildAt(0);
        assertEquals("新游上线", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("下载", ((TextView) bar.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, activity.countdownView.getVisibility());
        assertEquals(View.GONE, activity.closeButton.getVisibility());

        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.closeButton.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        assertEquals(View.GONE, activity.countdownView.getVisibility());
        // back does nothing
        activity.onBackPressed();
        assertEquals(false, activity.isFinishing());

        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, content.getChildCount());
        assertNull(AdFactory2.getInstance().getAdData(7));
        controller.destroy();
    }

    @Test
    public void withoutAnIdItFinishesAtOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(controller.get().isFinishing());
        assertNull(controller.get().adManager);
        controller.destroy();
    }
}
