package com.minovex.learnings;

import android.content.Context;

public class Learnings {

    /**
     * Component version code.
     */
    public static final int VERSION_CODE = 20002;

    /**
     * Application context.
     */
    public static Context sBaseAppContext;

    /**
     * These fields default to empty strings rather than null until initializeSdk and the setters
     * are called.
     */
    public static boolean sIsDebug;

    public static String sAppId = "";

    public static String sGaid = "";

    public static String sLuid = "";

    /**
     * Initialize the Learnings SDK.
     */
    public static void initializeSdk(Context context, final String appId) {
        // Save context, but this context can only be application context.
        sBaseAppContext = context.getApplicationContext();
        // The appId is stored as given, and any later call overwrites the previous values.
        sAppId = appId;
    }

    public static void setDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static void setGaid(String gaid) {
        sGaid = gaid;
    }

    public static void setLuid(String luid) {
        sLuid = luid;
    }

}
