/*
 * Deletes directories together with their contents: the app's files, cache and external cache
 * directories, two directories whose paths are built around the package name, and any extra paths
 * that are passed in. clearAll calls each of these in turn. clearDir works depth-first, logging
 * each child path and each delete result.
 */
package jalroLia.app.common.util.cleaner;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import jalroLia.common.text.util.util.SecondaryStringDecoder;
import jalroLia.common.text.util.util.StringDecoder;

import java.io.File;

public class FileCleaner {

    public static void clearFilesDir(Context context) {
        File file = context.getFilesDir();
        clearDir(file);
    }

    public static void clearCacheDir(Context context){
        File file = context.getCacheDir();
        clearDir(file);
    }

    /**
     * Recursively deletes the contents of the directory and then the directory itself.
     */
    public static void clearDir(File file){
        // Missing paths, plain files and null, which getExternalCacheDir can return, are passed
        // over.
        if(file != null && file.exists() && file.isDirectory()){
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error; only the deletion of the directory itself is
            // then tried.
            if(children != null){
                for(File child : children){
                    Log.i(StringDecoder.decode(new byte[]{}, 31),StringDecoder.decode(new byte[]{}, 136) + child.getPath());
                    try {
                        if(child.isDirectory()){
                            // The recursive call clears and removes the subdirectory, so the file
                            // delete below is skipped for it.
                            clearDir(child);
                            continue;
                        }
                        boolean ret = child.delete();
                        Log.i(StringDecoder.decode(new byte[]{}, 141),StringDecoder.decode(new byte[]{}, 37) + ret);
                    }catch (Exception e2){
                        // A failure on one child is logged, and the loop goes on with the next
                        // child.
                        Log.i(SecondaryStringDecoder.decode(new byte[]{}, 254),StringDecoder.decode(new byte[]{}, 160) + e2.toString());
                    }
                }
            }
            // File.delete removes only an empty directory, so the directory stays if any child
            // could not be deleted.
            file.delete();
        }
    }

    public static void clearDir(String dir){
        File file = new File(dir);
        clearDir(file);

    }


    public static void clearDataDir(Context context){
        // The path is the package name placed between two decoded strings.
        File file = new File(StringDecoder.decode(new byte[]{}, 231)+context.getPackageName()+StringDecoder.decode(new byte[]{}, 175));
        clearDir(file);
    }


    public static void clearPackageDir(Context context){
        File file = new File(SecondaryStringDecoder.decode(new byte[]{}, 255)+context.getPackageName()+SecondaryStringDecoder.decode(new byte[]{}, 95));
        clearDir(file);
    }

    public static void clearAll(Context context, String... dirs){
        clearCacheDir(context);
        clearExternalCacheDir(context);
        clearDataDir(context);
        clearPackageDir(context);
        clearFilesDir(context);
        for(String dir : dirs){
            clearDir(dir);
        }

    }

    public static void clearExternalCacheDir(Context context){
        // The external cache is cleared only when the storage state equals the decoded string.
        if(Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, 71))) {
            File file = context.getExternalCacheDir();
            clearDir(file);
        }
    }
}
