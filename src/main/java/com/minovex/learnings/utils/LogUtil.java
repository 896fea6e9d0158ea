/*
 * Wraps android.util.Log so error, info and warning messages are written only while
 * Learnings.sIsDebug is true. The flag is read on every call, so changing it takes effect at once.
 */
package com.minovex.learnings.utils;

import android.util.Log;

import com.minovex.learnings.Learnings;

public class LogUtil {
    public static void e(String tag, String msg) {
        if (Learnings.sIsDebug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (Learnings.sIsDebug) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (Learnings.sIsDebug) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (Learnings.sIsDebug) {
            Log.e(tag, msg, tr);
        }
    }
}
