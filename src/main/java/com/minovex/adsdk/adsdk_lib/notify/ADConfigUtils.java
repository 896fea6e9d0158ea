/*
 * Keeps a mutable static table of rows holding a platform, a lowercase id string and an enabled
 * flag, and answers lookups against it. It can switch a platform on or off, convert between id
 * strings and platforms, parse ad type names, and validate each enabled platform. The string
 * conversions consider enabled rows only, so a disabled platform reads as Other or "other". A
 * change made with EnableADPlatform is seen by every later lookup, since the table is shared
 * static state.
 */
package com.minovex.adsdk.adsdk_lib.notify;

import com.minovex.adsdk.adsdk_lib.impl.ADPlatformBase;

public class ADConfigUtils {
    /**
     * Rows of three: platform, id compared against the lowercased input, enabled flag; only AdMob
     * and FaceBook start enabled.
     */
    public static Object[] ADConfigSettings = {
            // 平台， Id，enable
            ADPlatform.AdMob, "admob", true,
            ADPlatform.FaceBook, "facebook", true,
            ADPlatform.Unity, "unityads", false,
            ADPlatform.AppLovin, "applovin", false,
            ADPlatform.Vungle, "vungle", false,
            ADPlatform.AdColony, "adcolony", false,
            ADPlatform.ChartBoost, "chartboost", false,
            ADPlatform.IronSource, "ironsource", false,
            ADPlatform.TencentGdt, "gdtad", false,
            ADPlatform.TouTiao, "buad", false,
    };
    private static int ConfigStructSize = 3;
    /**
     * Computed once at class initialization: 30 entries / 3 gives 10 rows, so a new row needs all
     * three values or a trailing partial row is dropped by integer division.
     */
    private static int ConfigArraySize = ADConfigSettings.length / ConfigStructSize;

    /**
     * Only the first row for the platform is updated, and a platform with no row is ignored
     * without error.
     */
    public static void EnableADPlatform(ADPlatform k0ADPlatform, boolean k0Enable) {
        for (int i = 0; i < ConfigArraySize; i++) {
            ADPlatform k0ADPlatform_Element = (ADPlatform) ADConfigSettings[i * ConfigStructSize + 0];
            if (k0ADPlatform_Element == k0ADPlatform) {
                ADConfigSettings[i * ConfigStructSize + 2] = k0Enable;
                break;
            }
        }
    }

    /**
     * Reads the flag directly rather than through a string lookup; a platform with no row gives
     * false.
     */
    public static boolean IsEnableADPlatform(ADPlatform k0ADPlatform) {
        for (int i = 0; i < ConfigArraySize; i++) {
            ADPlatform k0ADPlatform_Element = (ADPlatform) ADConfigSettings[i * ConfigStructSize + 0];
            if (k0ADPlatform_Element == k0ADPlatform) {
                Boolean enableConfigSetting = (Boolean) ADConfigSettings[i * ConfigStructSize + 2];
                if (enableConfigSetting) {
                    return true;
                }
                return false;
            }
        }

        return false;
    }

    // 获得配置的平台
    private static ADPlatform getADConfigSetting_ADPlatform(int index) {
        if (index >= 0 && index < ConfigArraySize) {
            return (ADPlatform) ADConfigSettings[index * ConfigStructSize + 0];
        }

        return ADPlatform.Other;
    }

    // 获得配置的平台的名字
    private static String getADConfigSetting_Name(int index) {
        if (index >= 0 && index < ConfigArraySize) {
            return (String) ADConfigSettings[index * ConfigStructSize + 1];
        }

        return "other";
    }

    // 获得配置的平台是否被允许使用
    private static boolean getADConfigSetting_Enable(int index) {
        if (index >= 0 && index < ConfigArraySize) {
            return (Boolean) ADConfigSettings[index * ConfigStructSize + 2];
        }

        return false;
    }

    /**
     * Only the input is lowercased: "AdMob" becomes "admob" and returns AdMob, while "unityads"
     * returns Other as long as Unity is disabled; null gives None rather than Other.
     */
    public static ADPlatform GetADPlatformFormString(String adPlatformIdString) {
        if (adPlatformIdString == null) {
            return ADPlatform.None;
        }

        String adPlatformId = adPlatformIdString.toLowerCase();

        for (int i = 0; i < ConfigArraySize; i++) {
            if (getADConfigSetting_Enable(i)) {
                String configADPlatformString = getADConfigSetting_Name(i);
                if (configADPlatformString.equals(adPlatformId)) {
                    return getADConfigSetting_ADPlatform(i);
                }
            }
        }

        return ADPlatform.Other;
    }

    /**
     * The reverse lookup is also limited to enabled rows, e.g. GetADPlatformString(ChartBoost) is
     * "other" until ChartBoost is enabled.
     */
    public static String GetADPlatformString(ADPlatform k0ADPlatform) {
        for (int i = 0; i < ConfigArraySize; i++) {
            if (getADConfigSetting_Enable(i)) {
                ADPlatform k0ADPlatform_Element = getADConfigSetting_ADPlatform(i);
                if (k0ADPlatform_Element == k0ADPlatform) {
                    return getADConfigSetting_Name(i);
                }
            }
        }

        return "other";
    }

    /**
     * Names match case-insensitively against fixed strings, so "Banner" gives Banner; null or any
     * unlisted name gives None.
     */
    public static ADType GetADTypeFormString(String k0ADTypeString) {
        if (k0ADTypeString == null) {
            return ADType.None;
        }

        String k0ADType = k0ADTypeString.toLowerCase();

        if (k0ADType.equals("banner")) {
            return ADType.Banner;
        }

        if (k0ADType.equals("interstitial")) {
            return ADType.Interstitial;
        }

        if (k0ADType.equals("reward")) {
            return ADType.Reward;
        }

        if (k0ADType.equals("native")) {
            return ADType.Native;
        }

        if (k0ADType.equals("splash")) {
            return ADType.Splash;
        }

        return ADType.None;
    }

    /**
     * Asks each enabled platform's ADPlatformBase to check itself and throws RuntimeException at
     * the first failure; disabled rows are skipped entirely.
     */
    public static void CheckADPlatformValid() {
        for (int i = 0; i < ConfigArraySize; i++) {
            ADPlatform k0ADPlatform_Element = (ADPlatform) ADConfigSettings[i * ConfigStructSize + 0];
            Boolean ADConfigSettingEnableValue = (Boolean) ADConfigSettings[i * ConfigStructSize + 2];
            //判断enable，如果enable是false则不会走ADPlatfom的checkValid方法。

            if (ADConfigSettingEnableValue) {
                ADPlatformBase k0ADPlatform = ADPlatformBase.get(k0ADPlatform_Element);

                if (!k0ADPlatform.checkValid()) {
                    // The name lookup succeeds here because the row is enabled, so the message
                    // carries the platform id rather than "other".
                    throw new RuntimeException(GetADPlatformString(k0ADPlatform_Element) + " checkValid Failed!");
                }
            }
        }
    }
};
