package time;

import java.util.Calendar;

/**
 * Time helpers of the push SDK.
 */
public class TimeUtils {

    /**
     * Today's date at the given local hour and minute, in epoch milliseconds.
     */
    public static long getTodayTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
