package com.minovex.adsdk.common.util;

import android.app.Application;
import android.util.Log;

import com.minovex.adsdk.AdTestConfig;
import com.minovex.adsdk.common.AppStatus;
import com.minovex.adsdk.common.BaseMinovexAd;

/**
 * The ad SDK's log. i and w print only while the SDK log is on; e always prints. While the debug
 * screen's log-to-file switch is on, the log is on and each line also goes to LogTxtUtil.
 */
public class LogUtil {

    public static boolean isShowLog() {
        return BaseMinovexAd.isShowLog() || isLogToTxt();
    }

    private static boolean isLogToTxt() {
        Application application = AppStatus.getInstance().getApplication();
        return application != null && AdTestConfig.isLogToTxtEnabled(application);
    }

    public static void i(String tag, String msg) {
        if (isShowLog()) {
            Log.i(tag, msg);
        }
        if (isLogToTxt()) {
            LogTxtUtil.addLog(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isShowLog()) {
            Log.w(tag, msg);
        }
        if (isLogToTxt()) {
            LogTxtUtil.addLog(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        if (isLogToTxt()) {
            LogTxtUtil.addLog(tag, msg);
        }
    }
}
