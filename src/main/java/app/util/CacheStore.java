package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store for the JSON the presenters cache, kept in its own preferences file.
 */
public class CacheStore {

    private final SharedPreferences prefs;

    private CacheStore(Context context) {
        prefs = context.getSharedPreferences("cache_store", Context.MODE_PRIVATE);
    }

    /** Null when there is no context. */
    public static CacheStore getInstance(Context context) {
        return context == null ? null : new CacheStore(context);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
