/*
 * Wraps SharedPreferences files as one cached SpUtils per file name, read and written through
 * typed int and long helpers. Instances come from getInstance; getDefault and get use private
 * mode. The map keeps the first instance made for a name, so a later call with another mode gets
 * that earlier instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.base.App;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * SharedPreference管理类
 */
public final class SpUtils {
    /**
     * Keyed by file name only. Entries are only ever added, so each name keeps one instance for
     * the life of the process.
     */
    private static final Map<String, SpUtils> instances = new ConcurrentHashMap<>();
    private SharedPreferences prefs;

    private SpUtils(String name, int mode) {
        prefs = App.getContext().getSharedPreferences(name, mode);
    }

    public static SpUtils getDefault() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    public static SpUtils get(String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }

    /**
     * A null or blank name becomes spUtils, so getDefault's empty name and a whitespace name share
     * one file. The second lookup inside the lock stops two threads that both missed from creating
     * two instances for the same name.
     */
    public static SpUtils getInstance(String name, int mode) {
        if (isBlank(name)) name = "spUtils";
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                spUtils = instances.get(name);
                if (spUtils == null) {
                    instances.put(name, (spUtils = new SpUtils(name, mode)));
                }
            }
        }
        return spUtils;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public int getInt(@NonNull String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(@NonNull String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Takes the asynchronous apply path.
     */
    public void putInt3(@NonNull String key, int value) {
        putInt2(key, value, false);
    }

    /**
     * With forceCommit, commit blocks until the value is written to disk. Otherwise apply updates
     * memory at once and writes to disk in the background.
     */
    public void putInt2(@NonNull String key, int value, boolean forceCommit) {
        if (forceCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putLong3(@NonNull String key, long value) {
        putLong2(key, value, false);
    }

    /**
     * Same commit-or-apply choice as putInt2, for long values.
     */
    public void putLong2(@NonNull String key, long value, boolean forceCommit) {
        if (forceCommit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
