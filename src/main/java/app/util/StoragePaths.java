/*
 * Resolves the app's files directory, preferring external app storage when it is mounted and
 * falling back to internal storage.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {


    // Cached result of getStoragePath.
    private static String cachedPath = null;

    /**
     * Returns base under that directory and creates missing folders; the mkdirs result is not
     * checked, so the returned File may not exist.
     */
    public static File getExternalDir(Context context, String base) {

        String storageItem = null;
        if (isExternalMounted()) {
            try {
                // getExternalFilesDir may return null, so this can throw.

                storageItem = context.getExternalFilesDir("").getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (storageItem == null) {

            storageItem = context.getFilesDir().getPath();

        }

        File file = new File(storageItem, base);


        if (!file.exists()) {
            file.mkdirs();

        }

        return file;
    }



    /**
     * Caches the resolved path in a static field. A null result is stored too, but since null
     * means not cached, the next call resolves again. Unlike getExternalDir, it handles a null
     * context by returning null.
     */
    public static String getStoragePath(Context context) {

        if (cachedPath != null) {
            return cachedPath;
        }

        String storageItem = null;
        if (isExternalMounted()) {
            try {
                // getExternalFilesDir may return null, so this can throw.

                storageItem = context.getExternalFilesDir("").getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        if (storageItem == null && context != null && context.getFilesDir() != null) {
            // Use the internal files dir if there is no external dir.
            storageItem = context.getFilesDir().getPath();

        }

        cachedPath = storageItem;

        return storageItem;
    }

    public static boolean isExternalMounted() {

        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


}
