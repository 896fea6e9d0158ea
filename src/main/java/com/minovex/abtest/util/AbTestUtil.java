/*
 * Stores the user's group id, a country override and an app version marker in the SDK preferences.
 * The group id is drawn once, 0 to 99 through nextInt(100), and read back on later calls. The
 * version marker lets callers see whether the app version changed since it was last saved.
 */
package com.minovex.abtest.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.Random;

/**
 * The user's A/B group id (a number 0-99 drawn once and kept), country and app version.
 */
public class AbTestUtil {

    private static final String KEY_GROUP_ID = "abtest-group_id";
    private static final String KEY_COUNTRY = "abtest-country";
    private static final String KEY_CONDITION = "abtest-condition_field";

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Synchronized so that two first calls cannot each draw and store a different id.
     */
    public static synchronized String getGroupId(Context context) {
        String groupId = AbSharedUtil.getStringValue(context, KEY_GROUP_ID);
        if (groupId == null) {
            groupId = String.valueOf(new Random().nextInt(100));
            AbSharedUtil.setStringValue(context, KEY_GROUP_ID, groupId);
        }
        return groupId;
    }

    /**
     * Overwrites the drawn id; the next getGroupId returns this value.
     */
    public static void setGroupId(Context context, String groupId) {
        AbSharedUtil.setStringValue(context, KEY_GROUP_ID, groupId);
    }

    public static String getCountry(Context context) {
        String country = AbSharedUtil.getStringValue(context, KEY_COUNTRY);
        // Falls back to the default locale's country code when none was stored, and does not store
        // that fallback.
        return country != null ? country : Locale.getDefault().getCountry();
    }

    public static void setCountry(Context context, String country) {
        AbSharedUtil.setStringValue(context, KEY_COUNTRY, country);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Gives 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The conditions the stored result was merged under: the app version.
     */
    private static String conditionField(Context context) {
        // For example, versionName 1.2 with versionCode 12 gives "1.2_12".
        return getVersionName(context) + "_" + getVersionCode(context);
    }

    public static void saveConditionField(Context context) {
        AbSharedUtil.setStringValue(context, KEY_CONDITION, conditionField(context));
    }

    public static boolean hasConditionFieldChanged(Context context) {
        // Also true when nothing was saved yet, since equals(null) is false.
        return !conditionField(context).equals(AbSharedUtil.getStringValue(context, KEY_CONDITION));
    }
}
