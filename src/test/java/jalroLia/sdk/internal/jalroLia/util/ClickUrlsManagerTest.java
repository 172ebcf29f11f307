/*
 * Checks ClickUrlsManager's single instance by object identity only: two getInstance calls give
 * the same object, and after setActiveMode(true) getInstance gives a different one; the instance's
 * state is not checked.
 */
package jalroLia.sdk.internal.jalroLia.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The click-URL manager: one instance until setActiveMode resets it. */
@RunWith(RobolectricTestRunner.class)
public class ClickUrlsManagerTest {
    @Test
    public void oneInstanceUntilTheModeIsSet() {
        ClickUrlsManager first = ClickUrlsManager.getInstance();
        assertSame(first, ClickUrlsManager.getInstance());
        ClickUrlsManager.setActiveMode(true);
        assertNotSame(first, ClickUrlsManager.getInstance());
    }
}
