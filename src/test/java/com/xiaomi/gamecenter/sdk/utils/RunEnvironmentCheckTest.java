package com.xiaomi.gamecenter.sdk.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RunEnvironmentCheckTest {
    @Test
    public void theAppPassesTheEnvironmentCheckAndTheLauncherLookupFallsBackToThePackage() {
        Context context = RuntimeEnvironment.getApplication();
        // the element and signature tables are empty; the SDK's screens are in the manifest
        RunEnvironmentCheck.checkApkElements(context);
        RunEnvironmentCheck.checkSignatureElements(context);
        // the launcher action and category and the fallback prefix are hidden (empty): no activity answers
        assertEquals(context.getPackageName(),
            RunEnvironmentCheck.findLauncherActivity(context, context.getPackageName()));
    }
}
