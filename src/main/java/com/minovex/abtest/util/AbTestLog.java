package com.minovex.abtest.util;

import android.util.Log;

/**
 * The A/B test SDK's log, written only while showing logs is on.
 */
public class AbTestLog {

    private static boolean sShowLog;

    public static void setShowLog(boolean showLog) {
        sShowLog = showLog;
    }

    public static boolean isShowLog() {
        return sShowLog;
    }

    public static void log(String msg) {
        if (sShowLog) {
            Log.d("AbTest", msg);
        }
    }
}
