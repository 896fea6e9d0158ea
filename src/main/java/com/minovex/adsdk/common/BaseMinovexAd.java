/*
 * Holds two process-wide flags in static fields, read and set through plain static accessors with
 * no other logic.
 */
package com.minovex.adsdk.common;

/**
 * Process-wide switches of the ad SDK, set once by AdSdk.init.
 */
public class BaseMinovexAd {

    /**
     * Volatile, so a value set on one thread is seen by readers on any other.
     */
    private static volatile boolean showLog;
    private static volatile boolean testMode;

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setIsShowLog(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setIsTestMode(boolean isTestMode) {
        testMode = isTestMode;
    }
}
