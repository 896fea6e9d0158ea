/*
 * Reads and writes typed values in one private preferences file, abtest_sdk, which is looked up on
 * each call. Setters use apply, so the disk write is queued while a read right after in the same
 * process already sees the new value.
 */
package com.minovex.abtest.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The A/B test SDK's own preferences file.
 */
public class AbSharedUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("abtest_sdk", Context.MODE_PRIVATE);
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setIntValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLongValue(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setLongValue(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getStringValue(Context context, String key) {
        // Returns null when the key is absent; AbTestUtil relies on this to tell a first run from
        // later ones.
        return prefs(context).getString(key, null);
    }

    public static void setStringValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
