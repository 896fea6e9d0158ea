// Stand-in for Facebook's Stetho debug bridge (not served by any registry): initializing it
// only records that it was set up; no Chrome DevTools bridge is opened.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    private static boolean sInitialized;

    public static void initializeWithDefaults(Context context) {
        sInitialized = context != null;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
