/*
 * Static helpers over the app's default SharedPreferences. Every call fetches the preferences
 * again from the given Context, and each write opens a new editor and commits it with apply(),
 * which returns before the value reaches disk.
 */
package com.minovex.learnings.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Preferences {

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    public static boolean contains(Context context, String key) {
        return getSharedPreferences(context).contains(key);
    }

    public static void remove(Context context, String key) {
        // apply() updates the in-memory map at once, so a following contains() or getString()
        // already sees the removal.
        getEditor(context).remove(key).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static Map<String, ?> getAll(Context context) {
        return getSharedPreferences(context).getAll();
    }

    public static void setString(Context context, String key, String value) {
        getEditor(context).putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        getEditor(context).putInt(key, value).apply();
    }

    /**
     * Returns the stored value in whatever type it was saved as, or null when the key is absent,
     * by looking it up in the full map from getAll.
     */
    public static Object get(Context context,String key){
        return getAll(context).get(key);
    }

    public static Set<String> getAllKeys(Context context){
        // Copies the keys into a new HashSet, so callers can change the returned set without
        // touching the map from getAll.
        return new HashSet<>(getAll(context).keySet());
    }
}
