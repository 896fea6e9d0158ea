package com.minovex.push.util;

import android.util.Log;

/**
 * Log of the push SDK.
 */
public class PushLog {

    private static final String TAG = "MinovexPush";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
