package com.minovex.adsdk.common.util;

import android.util.Log;

import com.minovex.adsdk.common.BaseMinovexAd;

/**
 * The ad SDK's log. i and w print only while the SDK log is on; e always prints.
 */
public class LogUtil {

    public static boolean isShowLog() {
        return BaseMinovexAd.isShowLog();
    }

    public static void i(String tag, String msg) {
        if (isShowLog()) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isShowLog()) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
