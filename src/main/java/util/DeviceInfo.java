/*
 * Reads two device facts through Android system services: an upper-case country code, taken from
 * the SIM or else the default locale, and total memory in gigabytes.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Device facts for the ad statistics.
 */
public class DeviceInfo {

    /**
     * The SIM's country, else the locale's, upper case.
     */
    public static String getCountry(Context context) {
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager, or anything the lookup throws, leaves country null, so
            // the locale decides.
            country = tm == null ? null : tm.getSimCountryIso();
        } catch (Throwable ignored) {
        }
        // isEmpty catches both null and an empty SIM answer.
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US makes the upper-casing independent of the device language, so "tr" always
        // gives "TR".
        return country.toUpperCase(Locale.US);
    }

    /**
     * Total RAM in GB.
     */
    public static double getRam(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes; the double divisor keeps the fraction, e.g. 3221225472 bytes gives
        // 3.0.
        return info.totalMem / (1024.0 * 1024.0 * 1024.0);
    }
}
