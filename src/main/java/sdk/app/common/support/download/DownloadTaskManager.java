/*
 * Starts file downloads through Android's DownloadManager: a caller makes a Task with the URL,
 * sets its title and file name, and passes it to register on a manager got from with, which turns
 * it into one queued request.
 */
package sdk.app.common.support.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/** Downloads files through the system's download manager into the app's own download folder. */
public class DownloadTaskManager {
    private final Context context;

    private DownloadTaskManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context, so the manager does not hold the caller's Activity.
     */
    public static DownloadTaskManager with(Context context) {
        return new DownloadTaskManager(context.getApplicationContext());
    }

    public void register(Task task) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(task.url));
        request.setTitle(task.title);
        // Saves under the app's external files Download folder, e.g. fileName a.zip lands in
        // Download/a.zip there.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, task.fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static class Task {
        final String url;
        String title;
        String fileName;

        public Task(String url) {
            this.url = url;
        }

        // the title shown while the file downloads
        public void setTitle(String title) {
            this.title = title;
        }

        // the name the file is saved under
        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
