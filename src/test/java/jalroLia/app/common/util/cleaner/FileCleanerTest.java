/*
 * Checks that FileCleaner.clearFilesDir and clearCacheDir empty the app's files and cache folders,
 * subfolders included. The test makes a file two folders deep under files/saves and one file in
 * the cache, and afterwards both the saves folder and the cached file must be gone.
 */
package jalroLia.app.common.util.cleaner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCleanerTest {
    @Test
    public void wipesTheAppFoldersWithTheirSubfolders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getFilesDir(), "saves/slot1");
        assertTrue(nested.mkdirs());
        new FileOutputStream(new File(nested, "game.dat")).close();
        File cached = new File(context.getCacheDir(), "img.png");
        new FileOutputStream(cached).close();

        FileCleaner.clearFilesDir(context);
        FileCleaner.clearCacheDir(context);

        assertFalse(new File(context.getFilesDir(), "saves").exists());
        assertFalse(cached.exists());
    }
}
