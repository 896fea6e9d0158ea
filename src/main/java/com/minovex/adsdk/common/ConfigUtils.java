/*
 * Reads and writes app-private SharedPreferences: the config name, version, longs and strings in
 * the main ad config file, a network check, and reads from files other libraries keep.
 * initInstallTime stores the install time only when it is absent. It chooses between the
 * first-open time in the measurement preferences and the current time, and getLiveDay turns the
 * stored time into a 1-based day count. Because the new-user test checks whether a config version
 * was ever saved, initInstallTime must run before the first setConfigVersion for a new user to get
 * the current time.
 */
package com.minovex.adsdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Static helpers over the minovex_adconfig preferences file, plus reads from two other preference
 * files.
 */
public class ConfigUtils {

    private static SharedPreferences getPreferences(Context context) {
        return getPreferences(context, "minovex_adconfig");
    }

    private static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the other setters, this one uses commit, which writes synchronously on the calling
     * thread.
     */
    public static void setString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static String getConfigName(Context context) {
        return getPreferences(context).getString("minovex_adconfig_name", "");
    }

    public static void setConfigName(Context context, String value) {
        getEditor(context).putString("minovex_adconfig_name", value).apply();
    }

    public static String getConfigVersion(Context context) {
        return getPreferences(context).getString("minovex_adconfig_version", "0");
    }

    public static void setConfigVersion(Context context, String value) {
        getEditor(context).putString("minovex_adconfig_version", value).apply();
    }

    public static String getString(Context context, String key, String defValue){
        return getPreferences(context).getString(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0);
    }

    @SuppressLint("CommitPrefEdits")
    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Returns false when there is no connectivity service or no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /**
     * Returns null when the attributionId entry is missing or empty, is not valid JSON, or lacks a
     * non-empty media_source. Parse errors are printed, not thrown.
     */
    public static String getAFMediaSource(Context context) {
        SharedPreferences preferences = getPreferences(context, "appsflyer-data");
        if (preferences == null)
            return null;
        if (preferences.contains("attributionId")) {
            String attributionJson = preferences.getString("attributionId", "");
            if (TextUtils.isEmpty(attributionJson))
                return null;
            try {
                JSONObject json = new JSONObject(attributionJson);
                String mediaSource = (json).optString("media_source");
                if (TextUtils.isEmpty(mediaSource)) {
                    return null;
                }
                return mediaSource;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 从firebase中获取首次安装时间
     */
    private static long getFirebaseFirstOpenTime(Context context) {
        // -1 means no first-open time is stored.
        SharedPreferences preferences = getPreferences(context, "com.google.android.gms.measurement.prefs");
        if (preferences == null)
            return -1;
        if (preferences.contains("first_open_time")) {
            return preferences.getLong("first_open_time", -1);
        }
        return -1;
    }

    public static void initInstallTime(Context context) {
        // adsdk 安装时间已存在
        if (getPreferences(context).contains("minovex_install_time_ms")) {
            return;
        }

        // For an existing user with no stored or positive first-open time, nothing is written, so
        // a later call tries again.
        if (!isNewUser(context)) {// 老用户是从firbase中获取的
            long firstOpenTime = getFirebaseFirstOpenTime(context);
            if (firstOpenTime > 0) {
                getPreferences(context).edit()
                        .putLong("minovex_install_time_ms", firstOpenTime).apply();
            }
        } else {
            // 新用户使用当前时间
            getPreferences(context).edit()
                    .putLong("minovex_install_time_ms", System.currentTimeMillis()).apply();

        }
    }

    /**
     * 未保存过配置版本号的视为新用户
     */
    public static boolean isNewUser(Context context) {
        return !getPreferences(context).contains("minovex_adconfig_version");
    }

    /**
     * Counts whole days since install plus one, so the install day is day 1. Example: 36 hours
     * after install, 129600000 / 86400000 = 1, plus 1 gives 2. -1 means there is no install time
     * or the clock reads earlier than it.
     */
    public static int getLiveDay(Context context) {
        SharedPreferences preferences = getPreferences(context);
        if (!preferences.contains("minovex_install_time_ms"))
            return -1;
        long installTime = preferences.getLong("minovex_install_time_ms", 0);
        long diff = System.currentTimeMillis() - installTime;
        if (diff < 0)
            return -1;
        return (int) (diff / 1000 / 60 / 60 / 24 + 1);
    }

}
