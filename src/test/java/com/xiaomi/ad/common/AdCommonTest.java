package com.xiaomi.ad.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.ad.common.device.c;
import com.xiaomi.ad.common.device.d;
import com.xiaomi.ad.common.io.a_2;
import com.xiaomi.ad.common.io.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdCommonTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdIsReadOnceAndThenFromTheCache() {
        // the provider class, the preferences name and keys, and the "no id" marker are hidden (empty):
        // no provider loads, the marker is cached, and the id reads as none
        assertNull(new c().a(context));
        SharedPreferences cache = context.getSharedPreferences("", Context.MODE_PRIVATE);
        assertEquals("", cache.getString("", null));
        assertFalse(c.a());

        cache.edit().putString("", "oaid-1").commit();
        assertEquals("oaid-1", new d(context).a());
    }

    @Test
    public void fileAndHexHelpers() throws Exception {
        File file = new File(context.getFilesDir(), "ad.txt");
        assertFalse(a_2.a(file.getPath()));
        assertTrue(a_2.a("config", file));
        assertTrue(a_2.a(file.getPath()));
        // the line end added to written text is hidden: its one byte (0xD9) reads back as U+FFFD
        assertEquals("config\uFFFD", a_2.a(file));
        assertFalse(a_2.a("x", new File(context.getFilesDir(), "missing/dir/ad.txt")));
        assertFalse(a_2.a((String) null, file));

        assertArrayEquals(new byte[]{1, 2, 3}, b.a(new ByteArrayInputStream(new byte[]{1, 2, 3})));
        // the padding digit is hidden: one byte (0xF9) that decodes to U+FFFD
        assertEquals("\uFFFDfab", b.a(new byte[]{0x0f, (byte) 0xab}));
        assertEquals("", b.a((byte[]) null));
    }
}
