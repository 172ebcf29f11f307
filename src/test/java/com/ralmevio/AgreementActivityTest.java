package com.ralmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The agreement screen as the facade opens it (company 1 under the hidden key ""). Every colour of its
 * agreement text is a hidden string: Color.parseColor("") stops the screen while it builds the text,
 * before its buttons are wired.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    @Test
    public void stopsAtTheFirstHiddenColourOfItsText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("", 1);
        StringIndexOutOfBoundsException stop = assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(AgreementActivity.class, intent).setup());
        assertEquals("createSpannableString", stop.getStackTrace()[findIn(stop)].getMethodName());
    }

    private static int findIn(Throwable t) {
        StackTraceElement[] trace = t.getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().equals(AgreementActivity.class.getName())) {
                return i;
            }
        }
        return -1;
    }
}
