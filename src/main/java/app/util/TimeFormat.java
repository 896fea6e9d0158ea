/*
 * Turns elapsed milliseconds into a minutes:seconds clock string, builds a yyyyMMdd string for the
 * current date, and shortens such strings to MM/dd.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util2.StringUtils;

public class TimeFormat {

    /**
     * @param millis
     * @return mm:ss
     */
    public static String formatDuration(long millis) {
        // Hours are left out of the text and minutes wrap at 60: 3,725,000 ms gives 3725 s,
        // minutes 2 and seconds 5, so the result is "02:05".
        long secondsFull = millis / 1000;
        int hours = (int) (secondsFull / 3600);
        int minutes = (int) ((secondsFull % 3600) / 60);
        int seconds = (int) (secondsFull % 60);
        String text = "";
        if (minutes < 10) {
            text = text + "0" + minutes + ":";
        } else {
            text = text + minutes + ":";
        }
        if (seconds < 10) {
            text = text + "0" + seconds;
        } else {
            text = text + seconds;
        }
        return text;
    }

    private static String formatDate(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String formatShortDate(String date) {
        if (StringUtils.isEmpty(date)) {
            return "";
        }
        // Only eight-character input is treated as yyyyMMdd and cut to MM/dd; input of any other
        // length comes back unchanged.
        if (date.length() != 8) {
            return date;
        }
        return date.substring(4, 6) + "/" + date.substring(6, 8);
    }

    public static String currentDateString() {
        // Locale.US keeps the digits ASCII, and a new formatter per call avoids sharing one, since
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date date = new Date(System.currentTimeMillis());
        return formatDate(date, yyyyMMddFormat);
    }
}
