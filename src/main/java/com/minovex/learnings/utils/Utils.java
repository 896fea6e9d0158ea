/*
 * Static helpers for the SDK: app package and version data from a lazily cached PackageInfo, URL
 * classification by prefix, a blocking Glide image download, an accessibility state switch on one
 * API level, and lookups for language, advertising id and SIM country with fallbacks.
 */
package com.minovex.learnings.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minovex.learnings.Learnings;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

public class Utils {

    public static String getAppPackageName(Context context){
        return context.getPackageName();
    }

    /**
     * Filled on first use by initPackageInfo and never refreshed, so the Context passed to later
     * calls is not consulted again.
     */
    private static PackageInfo sPackageInfo;

    private static void initPackageInfo(Context context) {
        if (sPackageInfo == null) {
            try {
                sPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            } catch (PackageManager.NameNotFoundException e) {
                // Leaving the cache null makes the next call retry the lookup.
                sPackageInfo = null;
            }
        }
    }

    /**
     * get app's versionCode
     */
    public static String getAppVersionCode(Context context) {
        initPackageInfo(context);

        String appVersionCode;

        // From Android P the version code is read as a long; older releases use the int field.
        // Either way concatenation turns it into text, so 42 becomes "42".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            appVersionCode = sPackageInfo.getLongVersionCode() + "";
        } else {
            appVersionCode = sPackageInfo.versionCode + "";
        }

        return appVersionCode;
    }

    /**
     * get app's versionName
     */
    public static String getAppVersionName(Context context) {
        initPackageInfo(context);
        return sPackageInfo.versionName;
    }

    public static boolean isGPDetailUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.toLowerCase();
        return url.startsWith("market://") || url.startsWith("https://play.google.com/") || url.startsWith("http://play.google.com/");
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.toLowerCase();
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static File downloadImageWithGlide(Context context, String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            return null;
        }
        try {
            // download the file through Glide with a 60 second timeout and wait for it
            RequestOptions requestOptions = new RequestOptions().timeout(60 * 1000);
            // get() blocks the calling thread until Glide has downloaded the file into its cache
            // or failed, so this must run off the main thread. Any exception, including the 60
            // second timeout, returns null, as an empty URL does.
            return (File) Glide.with(context)
                    .download(iconUrl)
                    .apply(requestOptions)
                    .submit()
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    public static void disableAccessibility(Context context) {
        // Runs only on API 17; on every other level the method does nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if(!accessibilityManager.isEnabled()){
                    return;
                }
                // Invokes the hidden setState(int) with 0 on the manager instance. A missing
                // method or refused access throws, and the catch below swallows it.
                Method mSetStateMethod = accessibilityManager.getClass().getDeclaredMethod("setState", int.class);
                mSetStateMethod.setAccessible(true);
                mSetStateMethod.invoke(accessibilityManager, 0);
            } catch (Throwable throwable) {
                // do nothing
            }
        }
    }

    public static String getLanguage(){
        return Locale.getDefault().getLanguage();
    }

    public static String getGaid(Context context){
        String gaid = Learnings.sGaid;
        // Callers get "0" whenever Learnings.sGaid is null or empty.
        return TextUtils.isEmpty(gaid)?"0":gaid;
    }

    public static String getSimCountry(Context context){
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                // The SIM code is used only when non-empty. Otherwise, or when the telephony
                // service is missing or throws, the default locale's country is returned, which
                // may differ in case from the SIM's ISO code.
                String countryId = telManager.getSimCountryIso();
                if (!TextUtils.isEmpty(countryId)) {
                    return countryId;
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return Locale.getDefault().getCountry();
    }
}
