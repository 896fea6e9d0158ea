/* Stand-in for the PubMatic OpenWrap SDK (a service SDK no registry serves): only the members the app calls. */
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.common.models.POBExternalUserId;

import java.util.ArrayList;
import java.util.List;

/**
 * Only keeps the app info, external user ids, log level and location flag in static fields.
 */
public class OpenWrapSDK {

    public enum LogLevel {
        All, Off
    }

    private static POBApplicationInfo applicationInfo;
    private static final List<POBExternalUserId> externalUserIds = new ArrayList<>();
    private static LogLevel logLevel = LogLevel.Off;
    private static boolean locationAccess = true;

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }

    public static synchronized void addExternalUserId(POBExternalUserId userId) {
        externalUserIds.add(userId);
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void allowLocationAccess(boolean allow) {
        locationAccess = allow;
    }
}
