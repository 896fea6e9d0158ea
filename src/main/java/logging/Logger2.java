/*
 * Wraps android.util.Log behind a static debug switch that starts off. Each alias method ends in
 * one of a few calls: log and i check the switch, while warn, error and e write straight to Log.
 * Messages pass through String.valueOf, so a null message is logged as the text null.
 */
package logging;

import android.util.Log;

/**
 * The app's log helper. Debug-level output (log, debug, info, i, d, a) is written only while debug
 * is enabled; warnings and errors are always written.
 */
public class Logger2 {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final String TAG = "Logger2";

    /**
     * Shared by every thread; setDebugEnabled changes the output for all callers.
     */
    private static boolean sDebug = false;

    public static void setDebugEnabled(boolean enabled) {
        sDebug = enabled;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /**
     * Joins the parts with single spaces, each added through StringBuilder.append. For example,
     * i(tag, "size", 3, null) logs "size 3 null".
     */
    private static String join(Object... msgs) {
        StringBuilder builder = new StringBuilder();
        for (Object msg : msgs) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(msg);
        }
        return builder.toString();
    }

    public static void log(String msg) {
        if (sDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logMessage(String tag, String msg) {
        log(tag, msg);
    }

    public static void logObject(Object object) {
        log(String.valueOf(object));
    }

    public static void a(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    /**
     * A single String, as info passes it, becomes a one-element array and is logged unchanged.
     */
    public static void i(String tag, Object... msgs) {
        if (sDebug) {
            Log.i(tag, join(msgs));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error() {
        Log.e(TAG, "error");
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Object object) {
        // A Throwable is logged with its stack trace and an empty message. Anything else, null
        // included, is logged as its text.
        if (object instanceof Throwable) {
            Log.e(TAG, "", (Throwable) object);
        } else {
            Log.e(TAG, String.valueOf(object));
        }
    }

    public static void exception(Throwable throwable) {
        e(throwable);
    }

    public static void logError(Throwable throwable) {
        e(throwable);
    }

    public static void logException(Throwable throwable) {
        e(throwable);
    }
}
