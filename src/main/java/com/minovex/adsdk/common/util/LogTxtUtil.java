package com.minovex.adsdk.common.util;

/**
 * The ad log kept in memory for the debug log screen, which writes it to a txt file.
 */
public class LogTxtUtil {
    private static final StringBuilder sLog = new StringBuilder();

    public static synchronized void addLog(String tag, String msg) {
        sLog.append(tag).append(": ").append(msg).append('\n');
    }

    public static synchronized String getAllLog() {
        return sLog.toString();
    }
}
