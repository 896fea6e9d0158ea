// Stand-in for Stetho's LogUtil (not served by any registry): a format-string logger over
// android.util.Log under the tag "stetho".
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "stetho";

    public static void i(String format, Object... args) {
        Log.i(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
