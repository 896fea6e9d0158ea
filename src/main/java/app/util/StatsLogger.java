/*
 * logEvent has an empty body, so calls to it have no effect.
 */
package app.util;

public class StatsLogger {


    public static void logEvent(String event, String log) {
    }


}
