package com.minovex.adsdk.common.util;

/**
 * Banners use the adaptive height; nothing in the app turns it off.
 */
public class AdaptiveBannerUtil {

    public static boolean isDisableAdaptiveBanner() {
        return false;
    }
}
