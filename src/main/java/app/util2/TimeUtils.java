/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds. For 3725: hours 1, minutes
 * 125 / 60 = 2, seconds 3725 % 60 = 5, giving "01:02:05". Hours are not capped, so 360000 gives
 * "100:00:00".
 */
package app.util2;

public class TimeUtils {
    public static String formatDuration(long seconds) {
        long hour = seconds / 60 / 60;
        long minute = (seconds - hour * 60 * 60) / 60;
        long second = seconds % 60;

        return "" +
                ((hour < 10) ? ("0" + hour) : hour) +
                ":" +
                ((minute < 10) ? ("0" + minute) : minute) +
                ":" +
                ((second < 10) ? ("0" + second) : second);
    }
}
