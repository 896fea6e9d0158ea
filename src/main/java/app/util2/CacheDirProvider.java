package app.util2;

import android.content.Context;

import app.util.StoragePaths;

/**
 * Where share images are cached: a "cache" folder in the app's storage, which the file provider
 * serves.
 */
public class CacheDirProvider {

    public static String getCacheDir(Context context) {
        return StoragePaths.getExternalDir(context, "cache").getPath();
    }
}
