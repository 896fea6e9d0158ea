package com.minovex.abtest.util;

/**
 * Debug switches of the A/B test SDK.
 */
public class DebugUtil {

    private static boolean sForceLocal;

    public static boolean isIsForceLocal() {
        return sForceLocal;
    }

    public static void setForceLocal(boolean forceLocal) {
        sForceLocal = forceLocal;
    }
}
