/*
 * Reads the reminder time through PrefsUtils and turns it into a repeating daily RTC_WAKEUP alarm
 * aimed at DailyDrawingReceiver. Scheduling and cancelling build the same broadcast PendingIntent
 * with one fixed request code, so cancelReminder removes the alarm that scheduleReminder set.
 * enableReminder and disableReminder just forward to those two. getPendingIntent serves activity
 * intents and shares only the immutable-flag step.
 */
package reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.minovex.learn.to.draw.push.receiver.DailyDrawingReceiver;

import java.util.Calendar;

import app.util2.PrefsUtils;

/**
 * The daily drawing reminder: its time, stored as "HHmm" (19:00 until one is picked), and the
 * daily alarm that wakes DailyDrawingReceiver at that time.
 */
public class ReminderTimeUtils {

    private static final String KEY_DRAW_REMINDER_TIME = "key_draw_reminder_time";

    private static final int REQUEST_CODE_REMINDER = 1000;

    public static int getHour() {
        String storeTime = PrefsUtils.getString(KEY_DRAW_REMINDER_TIME, "");
        // The hour is the first two characters of the stored string, so "0730" gives 7.
        return TextUtils.isEmpty(storeTime) ? 19 : Integer.parseInt(storeTime.substring(0, 2));
    }

    public static int getMinute() {
        String storeTime = PrefsUtils.getString(KEY_DRAW_REMINDER_TIME, "");
        // Characters 2 and 3 hold the minute, so "0730" gives 30.
        return TextUtils.isEmpty(storeTime) ? 0 : Integer.parseInt(storeTime.substring(2, 4));
    }

    public static void enableReminder(Context context) {
        scheduleReminder(context);
    }

    public static void disableReminder(Context context) {
        cancelReminder(context);
    }

    /**
     * Sets the daily alarm at the stored time, from today if that time is still ahead, else from
     * tomorrow. Setting it again replaces the earlier alarm.
     */
    public static void scheduleReminder(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, getHour());
        calendar.set(Calendar.MINUTE, getMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: at 20:15 with the time 19:00, today's 19:00 has passed, so the first alarm is
        // tomorrow at 19:00; a time equal to now also moves a day ahead.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With no alarm service, nothing is scheduled; cancelReminder likewise does nothing.
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, getAlarmIntent(context));
        }
    }

    public static void cancelReminder(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(getAlarmIntent(context));
        }
    }

    private static PendingIntent getAlarmIntent(Context context) {
        Intent intent = new Intent(context, DailyDrawingReceiver.class);
        return PendingIntent.getBroadcast(context, REQUEST_CODE_REMINDER, intent, immutable(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * A PendingIntent that starts the given activity intent.
     */
    public static PendingIntent getPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, immutable(flags));
    }

    private static int immutable(int flags) {
        // FLAG_IMMUTABLE exists from API 23, so it is added only there; older versions get the
        // flags unchanged.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }
}
