/*
 * Checks that `FileOpener`, given a file in the app's files directory, starts an activity on a
 * content URI from the app's file provider and grants read permission on it. It also checks that
 * the content resolver can open that URI and reach the same file.
 */
package com.evsarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import jalroLia.system.common.util.files.FileOpener;

/** The app's file provider, as the file opener asks it for a file's address (its suffix is hidden, empty). */
@RunWith(RobolectricTestRunner.class)
public class AppFileProviderTest {
    @Test
    public void givesAContentUriForAFileOfTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "game.apk");
        // Creates an empty file, so both sizes compared at the end are 0.
        new FileOutputStream(file).close();
        FileOpener.openFile(app, file);
        Intent open = shadowOf(app).getNextStartedActivity();
        // Authority `com.csjh.mi` followed by the `files` path segment, which maps to
        // `getFilesDir()`.
        assertEquals(Uri.parse("content://com.csjh.mi/files/game.apk"), open.getData());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening through the resolver proves the provider serves the real file, not just a
        // well-formed URI.
        assertEquals(file.length(), app.getContentResolver().openFileDescriptor(open.getData(), "r").getStatSize());
    }
}
