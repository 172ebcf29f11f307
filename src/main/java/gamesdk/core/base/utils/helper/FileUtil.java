package gamesdk.core.base.utils.helper;

import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
    private static final String TAG = "FileUtil";

    /** Writes the text to the file at the path, after what it holds when append is set. */
    public static void write(String path, String text, boolean append) {
        try (FileWriter writer = new FileWriter(path, append)) {
            writer.write(text);
        } catch (IOException e) {
            Logger3.logError(TAG, "not written: " + path + ": " + e);
        }
    }
}
