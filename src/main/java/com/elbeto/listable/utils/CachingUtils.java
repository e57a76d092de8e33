/*
 * Saves and reads string data as named files in the app cache directory, writes bitmaps there as
 * PNG temp files, and trims cache folders. Each write or delete runs on its own new thread, so a
 * getCachedData call right after cacheDataAsync may still find the old file or no file. Sizes are
 * counted in whole megabytes. clearCacheFolder first calls getCacheSize and deletes old files only
 * once that total reaches MAX_SIZE_MB. Files ending in .dex are left out of both the size count
 * and the deletion.
 */
package com.elbeto.listable.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Date;

public class CachingUtils {

    /**
     * Threshold in megabytes compared with getCacheSize; below it clearCacheFolder deletes
     * nothing.
     */
    public static final int MAX_SIZE_MB = 50;

    public static void cacheDataAsync(final Context context, final String content,
                                      final String fileName) {
        // Null context and blank content are skipped, so an empty string never overwrites an
        // existing cache file.
        if (context == null || content == null || content.trim().isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context mContext = context.getApplicationContext();
                File cacheDir = mContext.getCacheDir();
                File dataFile = new File(cacheDir.getPath() +
                        File.separator + fileName);
                FileWriter fileWriter = null;
                try {
                    // FileWriter replaces any existing file with the same name rather than
                    // appending to it.
                    fileWriter = new FileWriter(dataFile);
                    fileWriter.write(content);
                    // The writer is closed here and again in finally; closing an already-closed
                    // writer has no effect, and the second close covers the error path.
                    fileWriter.close();
                } catch (Exception e) {
                    // Failures are only printed, so the caller never learns that the write failed.
                    e.printStackTrace();
                } finally {
                    if (fileWriter != null) {
                        try {
                            fileWriter.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Reads the file on the calling thread, joining lines with the platform separator; returns
     * null for a null context, a missing file or a read error. For example, a file holding
     * "a\r\nb\n" comes back as "a", the separator, then "b".
     */
    public static String getCachedData(Context context, String fileName) {
        if (context == null) return null;
        Context mContext = context;
        StringBuilder stringBuilder = new StringBuilder();
        File cacheDir = mContext.getCacheDir();
        File dataFile = new File(cacheDir.getPath() +
                File.separator + fileName);
        if (!dataFile.exists())
            return null;
        String ls = System.getProperty("line.separator");
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(dataFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }
            // trim removes the last separator but also any leading or trailing whitespace in the
            // stored content itself.
            return stringBuilder.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Reached only after an exception during reading.
        return null;
    }

    /**
     * Deletes the named cache file on a new thread and does nothing if it is absent; the call
     * returns before the delete happens.
     */
    public static void deleteCachedDataAsync(final Context context, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context mContext = context.getApplicationContext();
                File cacheDir = mContext.getCacheDir();
                File dataFile = new File(cacheDir.getPath() +
                        File.separator + fileName);
                if (dataFile.exists())
                    dataFile.delete();
            }
        }).start();
    }

    /**
     * Returns the new PNG file in the cache directory, or null if any step fails.
     */
    public static File bitmapToFile(Context context, Bitmap bitmap, String imageName) {
        File file = null;
        FileOutputStream out = null;
        try {
            // createTempFile inserts a generated part between imageName and ".png", so repeated
            // calls never overwrite each other. It throws if imageName is shorter than three
            // characters, which leads to a null result.
            file = File.createTempFile(imageName, ".png", context.getCacheDir());
            out = new FileOutputStream(file);
            // The quality value 100 does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Cleared after a successful close so that the catch block only closes a stream left
            // open by an earlier failure.
            out = null;
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            // Removes a partly written file so callers get null instead of a truncated image.
            if (file != null) {
                file.delete();
                file = null;
            }
        }
        return file;
    }

    /**
     * Checks only that the file exists, not its age or contents; unlike getCachedData, it needs a
     * non-null context.
     */
    public static boolean isCached(Context context, String fileName) {
        File cacheDir = context.getCacheDir();
        File dataFile = new File(cacheDir.getPath() +
                File.separator + fileName);
        return dataFile.exists();
    }

    /**
     * Recursively deletes entries older than numDays and returns how many were deleted. A null dir
     * measures 0 MB, so it returns 0.
     */
    public static int clearCacheFolder(final File dir, final int numDays) {

        // The recursive call repeats this check for each subdirectory, so a subfolder under 50 MB
        // keeps all its files even when the parent is large.
        if (getCacheSize(dir) < MAX_SIZE_MB) {
            return 0;
        }

        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                long currentTime = new Date().getTime();
                // listFiles can return null, which throws here and ends in the catch block.
                for (File child : dir.listFiles()) {

                    //first delete subdirectories recursively
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }

                    //then delete the files and subdirectories in this dir
                    //only empty directories can be deleted, so subdirs have been done first

                    if (!child.getName().endsWith(".dex")) {
                        // numDays is converted to milliseconds; for example, 7 days cuts off at
                        // 604800000 ms before now. Directories are tested too, and File.delete
                        // fails on a non-empty one, so a directory goes only once it is empty.
                        if (child.lastModified() < currentTime - (numDays * 86400000L)) {
                            Log.i("cleaning", child.getName() + " cleaned!");
                            if (child.delete()) {
                                deletedFiles++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An error ends the loop, but deletions counted before it are still returned.
                Log.e("cleaning", String.format("Failed to clean the cache, error %s", e.getMessage()));
            }
        }
        Log.i("cleaning", "cleaned " + deletedFiles + " files successfully.");
        return deletedFiles;
    }

    /**
     * Returns the size of the tree in whole megabytes, rounded down; a null path or a
     * non-directory gives 0.
     */
    public static int getCacheSize(File path) {
        //scan entire directory tree and calculate size
        int size = 0;
        if (path != null && path.isDirectory()) {
            try {
                for (File file : path.listFiles()) {
                    //recursive call if it's a directory; it returns megabytes, so convert back to bytes
                    if (file.isDirectory()) {
                        // A subdirectory reports whole megabytes, so this adds back bytes rounded
                        // down. For example, a 3.5 MB subfolder adds 3 * 1048576.
                        size += getCacheSize(file) * 1024 * 1024;
                    }
                    //else we can increment the size by the size of the file
                    if (!file.getName().endsWith(".dex")) {
                        // Directories also pass this check, so a directory's own length() is added
                        // alongside its converted subtree size.
                        size += file.length();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Integer division, so 1572864 bytes (1.5 MB) returns 1.
        return size / 1024 / 1024;
    }
}
