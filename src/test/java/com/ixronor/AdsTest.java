package com.ixronor;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import com.unity3d.player.UnityPlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity activity;

    @Before
    public void start() {
        UnityPlayer.MESSAGES.clear();
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void end() {
        if (activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            controller.pause().stop().destroy();
        }
    }

    private List<String> messages() {
        List<String> list = new ArrayList<>();
        for (String[] m : UnityPlayer.MESSAGES) {
            list.add(m[2]);
        }
        return list;
    }

    @Test
    public void explore() {
        ShadowLooper.idleMainLooper();
        System.out.println("ready " + activity.isAdReady("plaque") + " " + activity.isAdReady("banner"));
        activity.openAd("plaque");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        System.out.println(messages());
        org.robolectric.shadows.ShadowLog.stream = System.out;
        activity.openYsAd("native", 1, 0, 0, 0);
        ShadowLooper.idleMainLooper();
        System.out.println(messages());
        activity.openAd("banner");
        ShadowLooper.idleMainLooper();
        activity.showMsgAD("10", "20");
        ShadowLooper.idleMainLooper();
        System.out.println(messages());
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) System.out.println(content.getChildAt(i));
    }
}
