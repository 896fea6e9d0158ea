// Stand-in for the SafeDK instrumentation logger (an SDK no registry serves): its trace lines
// go to android.util.Log at debug level.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String msg) {
        Log.d("SafeDK", msg);
    }
}
