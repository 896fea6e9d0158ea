package com.minovex.adsdk.common.util;

import ads.mediation2.AdPlatformManager;

/**
 * MAX revenue is also reported to Pangle when the inhouse mediation, which runs Pangle, is on.
 */
public class PangleAdRevenueUtil {

    public static boolean isAdRevenue() {
        return "inhouse".equals(AdPlatformManager.getInstance().getPlatformName());
    }
}
