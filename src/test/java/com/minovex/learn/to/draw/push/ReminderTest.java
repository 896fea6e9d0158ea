/*
 * Opens the reminder settings screen the way Settings does, then checks the daily alarm it keeps
 * with AlarmManager and the notification that alarm's receiver posts. openReminderScreen starts
 * GeneralActivity from a throwaway host and idles the main looper, so work the screen posts has
 * run before a test looks. reminderAlarm finds the alarm among the shadow's scheduled alarms by
 * the receiver class its pending intent targets. hourOf turns a trigger time into a local hour.
 */
package com.minovex.learn.to.draw.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.home.view.GeneralActivity;
import com.minovex.learn.to.draw.push.receiver.DailyDrawingReceiver;
import com.minovex.learn.to.draw.push.view.TimePickerDialog;
import com.minovex.learn.to.draw.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.util2.PrefsUtils;

/** The daily drawing reminder: Settings' reminder screen sets the alarm, which posts notification 1000. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    private ActivityController<GeneralActivity> openReminderScreen() {
        // Settings' reminder row calls this with its activity.
        ActivityController<Activity> settings = Robolectric.buildActivity(Activity.class).setup();
        // openReminderSetting only starts the activity; the shadow hands back that intent, and the
        // host is paused and stopped before the reminder screen is built from it.
        GeneralActivity.openReminderSetting(settings.get());
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        settings.pause().stop();
        ActivityController<GeneralActivity> controller = Robolectric.buildActivity(GeneralActivity.class, intent).setup();
        // Runs tasks the screen posted during setup before the caller inspects alarms or views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void switchAndTimeRowSetTheDailyAlarm() {
        AppCompatActivity activity = openReminderScreen().get();
        // On by default: the alarm is set for 19:00, every day.
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm();
        // INTERVAL_DAY is the repeat interval of a daily alarm; hourOf reads the trigger hour in
        // the default time zone.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(19, hourOf(alarm.triggerAtTime));

        // Turning the switch off cancels the alarm and stores false under
        // key_is_receiver_normal_push; the default of true makes a missing key fail the check.
        activity.findViewById(R.id.reminder_switch).performClick();
        assertNull(reminderAlarm());
        assertEquals(false, PrefsUtils.getBoolean("key_is_receiver_normal_push", true));

        // The time row opens the picker; "Reminder on" at 7:30 stores it and turns the reminder back on.
        activity.findViewById(R.id.reminder_normal).performClick();
        // The picker is set through its setters rather than by touch, and the positive button then
        // confirms the choice.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the dialog's button run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The time is stored as zero-padded HHmm, so 7:30 becomes 0730, while the label shows 7:30
        // without padding.
        assertEquals("0730", PrefsUtils.getString("key_draw_reminder_time", ""));
        assertEquals(7, hourOf(reminderAlarm().triggerAtTime));
        assertEquals("7:30", ((TextView) activity.findViewById(R.id.remind_time)).getText().toString());
        assertTrue(((Switch) activity.findViewById(R.id.reminder_switch)).isChecked());
    }

    @Test
    public void alarmPostsNotification1000ThatOpensSplash() throws Exception {
        // The app is not in front when the alarm fires.
        openReminderScreen().pause().stop().destroy();
        // The alarm set while the screen was open must still be scheduled after the screen is
        // destroyed; its saved intent is what the alarm would deliver.
        Intent alarmIntent = shadowOf(reminderAlarm().operation).getSavedIntent();

        new DailyDrawingReceiver().onReceive(app, alarmIntent);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1000);
        // From API 26 a notification is shown only on an existing channel, so the channel it names
        // must be registered.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    /** The alarm set for DailyDrawingReceiver, if any. */
    private ShadowAlarmManager.ScheduledAlarm reminderAlarm() {
        // Returns the first alarm whose saved intent targets DailyDrawingReceiver, or null when
        // none is set, as after the switch turns the reminder off.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (DailyDrawingReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    private static int hourOf(long time) {
        // Reads the hour of day in the JVM's default time zone; a trigger at 19:00 local time
        // gives 19.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
