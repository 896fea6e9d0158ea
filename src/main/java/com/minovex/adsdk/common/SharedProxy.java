/*
 * Wraps one SharedPreferences file for string reads and writes. Callers get an instance from one
 * of two factories, one for the SDK's private file and one for the app's default file.
 */
package com.minovex.adsdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String access to one preferences file: the ad SDK's own, or the app's default one.
 */
public class SharedProxy {

    private final SharedPreferences sp;

    /**
     * Private, so instances come only from the two factories.
     */
    private SharedProxy(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SharedProxy getAdSdkSharedProxy(Context context) {
        return new SharedProxy(context.getSharedPreferences("minovex_adsdk", Context.MODE_PRIVATE));
    }

    public static SharedProxy getDefaultSharedProxy(Context context) {
        return new SharedProxy(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public SharedPreferences getSp() {
        return sp;
    }
}
