/*
 * Stores events in one file per day under the app's files directory and hands them back for
 * upload. Each event becomes a two-field JSON object that is encrypted with EventDatabase,
 * Base64-encoded and appended as one line. readCachedEvents reverses this for the current day's
 * file. sendCachedEvents sets sending and queues a CacheUploadTask, which reads, delivers, calls
 * clearCache(true) and then resets sending. hasPendingData is raised by successful writes and
 * non-empty reads, and lowered once the cache directory is empty or missing.
 */
package com.xiaomi.onetrack.cache2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2;
import u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975;
import com.xiaomi.onetrack.api.EventCallback;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;

public class EventCache {
    public static final long MODE_DISABLED = 0;
    public static final long MODE_ENABLED = 1;
    public static final long MODE_REPORT = 2;
    /**
     * String.format fills this with the formatted current date to name each day's file.
     * appendToFile, clearCache and readCachedEvents all build today's name this way, so they must
     * stay in step.
     */
    private static String fileNameFormat = u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 89);
    /**
     * SimpleDateFormat is not thread-safe; it is only used inside methods synchronized on the
     * class.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 211));
    private static boolean enabled = false;
    /**
     * Starts true so the first send attempt in a process is allowed before anything has been read
     * or written.
     */
    private static volatile boolean hasPendingData = true;
    /**
     * While true, isSendable returns false and sendCachedEvents queues nothing.
     */
    private static volatile boolean sending = false;
    private static final String LOG_TAG = u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 103);
    private static final String LOG_PREFIX = u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 164);
    public static final String KEY_EVENT_NAME = u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 90);
    public static final String KEY_EVENT_VALUE = u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 163);

    public static boolean isEnabled() {
        return enabled;
    }

    public static  void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Returns true while the named file does not exist in the app's files directory.
     */
    public static boolean isFirstLaunch() {
        return !new File(ContextHolder.getContext().getFilesDir(), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 211)).exists();
    }

    public static boolean isSendable() {
        return !sending && hasPendingData;
    }

    /**
     * Writes on the caller's thread and waits for the class lock; saveEventAsync instead hands the
     * pair to a SaveEventTask on TaskExecutor.
     */
    public static void saveEvent(String eventName, String eventValue) {
        appendToFile(eventName, eventValue);
    }

    public static void saveEventAsync(String eventName, String eventValue) {
        TaskExecutor.execute(new SaveEventTask(eventName, eventValue));
    }

    /**
     * Appends one line per event, so a file grows through the day and a new file starts when the
     * formatted date changes. Failures are logged and swallowed: the event is lost and
     * hasPendingData is left unchanged.
     */
    private static synchronized void appendToFile(String eventName, String eventValue) {
        String formatted = String.format(fileNameFormat, dateFormat.format(new Date()));
        File file = new File(getCacheDir(), formatted);
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            // Creates the cache directory on first use, since createNewFile throws IOException
            // when the parent is missing.
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 191), eventName);
            jSONObject.put(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 89), eventValue);
            // readCachedEvents decodes each line separately, so one record must occupy exactly one
            // line.
            byte[] encrypt = EventDatabase.encrypt(jSONObject.toString());
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(Base64Codec.convert(encrypt));
            bufferedWriter.newLine();
            // Reached only after the write succeeds; an exception earlier skips it.
            hasPendingData = true;
        } catch (Exception e) {
            Logger2.error(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 148),
                    u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 201) + e.toString());
            e.printStackTrace();
        } finally {
            // Closing the BufferedWriter flushes it; the second close covers the case where the
            // wrapper was never created.
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(fileWriter);
        }
    }

    /**
     * Queues a CacheUploadTask only when sending is false, hasPendingData is true, the callback is
     * non-null and isFirstLaunch is true. Because the method is synchronized, the check and the
     * setting of sending happen together, so two concurrent callers cannot both queue a task.
     */
    public static synchronized void sendCachedEvents(EventCallback eventCallback) {
        if (isSendable()) {
            if (eventCallback != null && isFirstLaunch()) {
                sending = true;
                TaskExecutor.execute(new CacheUploadTask(eventCallback));
                return;
            }
        }
    }

    /**
     * Creates the marker matching the flag (createNewFile leaves an existing file as it is) and
     * deletes the other one. Only IOException is caught, and the delete results are not checked.
     */
    public static void updateMarkerFiles(boolean enabled) {
        File enabledMarker = new File(ContextHolder.getContext().getFilesDir(), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 44));
        File disabledMarker = new File(ContextHolder.getContext().getFilesDir(), u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 52));
        try {
            if (enabled) {
                enabledMarker.createNewFile();
                if (disabledMarker.exists()) {
                    disabledMarker.delete();
                }
            } else {
                disabledMarker.createNewFile();
                if (enabledMarker.exists()) {
                    enabledMarker.delete();
                }
            }
        } catch (IOException e) {
            Logger2.error(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 57),
                    u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 123) + enabled
                    + u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 125), e);
        }
    }

    /**
     * Subdirectory of the app's files directory that holds the day files.
     */
    private static String getCacheDir() {
        return ContextHolder.getContext().getFilesDir().getAbsolutePath() + File.separator
                + u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 23);
    }

    /**
     * With all false, only files whose names differ (case-insensitively) from today's name are
     * deleted, so today's file keeps collecting events. With all true, every regular file is
     * deleted. Subdirectories are never removed.
     */
    public static synchronized void clearCache(boolean all) {
        try {
            File file = new File(getCacheDir());
            // A missing cache directory means nothing is pending, so isSendable stays false until
            // a new event is saved.
            if (!file.exists() || !file.isDirectory()) {
                hasPendingData = false;
                return;
            }
            String formatted = String.format(fileNameFormat, dateFormat.format(new Date()));
            File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                // today's file is kept unless everything is to be removed
                if (listFiles[i].isFile() && (all || !listFiles[i].getName().equalsIgnoreCase(formatted))) {
                    listFiles[i].delete();
                }
            }
            // The directory is listed again after deleting. For example, with all false and
            // today's file present, the list is non-empty and the flag stays as it was.
            if (file.listFiles().length == 0) {
                hasPendingData = false;
            }
        } catch (Exception e) {
            Logger2.error(u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 207),
                    u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 113) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reads only today's file, so older files that remain are never returned. Returns null when
     * that file is absent; otherwise returns a list, possibly empty, in file order.
     */
    public static synchronized List<JSONObject> readCachedEvents() {
        File file = new File(getCacheDir(), String.format(fileNameFormat, dateFormat.format(new Date())));
        if (!file.exists()) {
            return null;
        }
        List<JSONObject> arrayList = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                try {
                    String decrypt = EventDatabase.decrypt(Base64Codec.convert(readLine));
                    arrayList.add(new JSONObject(decrypt));
                } catch (Exception e) {
                    // a line that fails to decode is skipped; the lines after it are still read
                    Logger2.error(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 135),
                            u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 172) + e.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 135),
                    u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[] {}, 172) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fileReader);
        }
        // only the latest 100 entries are kept
        if (arrayList.size() > 100) {
            arrayList = arrayList.subList(arrayList.size() - 100, arrayList.size());
        }
        // An empty list leaves the flag as it was rather than clearing it.
        if (arrayList.size() > 0) {
            hasPendingData = true;
        }
        return arrayList;
    }

    /**
     * Returns its argument unchanged; CacheUploadTask calls it with false when an upload run ends.
     */
    public static boolean setSending(boolean isSending) {
        sending = isSending;
        return isSending;
    }
}
