package com.minovex.adsdk;

import android.content.Context;

import com.minovex.adsdk.common.ConfigUtils;

/**
 * The SDK's test settings as set in code. AdDebugActivity stores overrides of them in the
 * ConfigUtils prefs ("1"/"0", empty for none).
 */
public class AdTestConfig {
    public static boolean isDebug = false;
    public static boolean isRelease = true;
    public static boolean isOnline = true;
    /**
     * Minutes between ad config updates.
     */
    public static int timeInterval = 60;

    /**
     * True when the debug screen switched writing the ad log to a txt file on.
     */
    public static boolean isLogToTxtEnabled(Context context) {
        return "1".equals(ConfigUtils.getString(context, "test_ad_log_to_txt_key", ""));
    }
}
