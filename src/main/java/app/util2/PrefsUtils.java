/*
 * Static typed getters and setters over the app's default SharedPreferences file, found again
 * through AppContext on each call. Every write is committed with apply(). hasKey, setFlag and put
 * only forward to contains, putBoolean and putInt.
 */
package app.util2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's key-value settings: one default SharedPreferences file, reached through AppContext.
 */
public class PrefsUtils {

    /**
     * Not cached in a field; each call goes through AppContext.
     */
    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public static boolean hasKey(String key) {
        return contains(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value, but a process killed first may lose the write.
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as null.
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }
}
