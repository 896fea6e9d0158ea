/*
 * A preference row that opens a TimePickerDialog preset to the stored reminder time. The "turn on"
 * button stores the time as four digits (HHmm), sets the receiver's show flag to true and
 * schedules the reminder. The "turn off" button empties the stored time, sets the flag to false
 * and cancels the reminder. Both paths refresh the row and notify the change listener. This work
 * happens only after setType(TYPE_DRAW); any other type just logs an error.
 */
package com.minovex.learn.to.draw.push.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.preference.Preference;

import com.minovex.learn.to.draw.R;

import java.util.Locale;

import logging.Logger2;

import reminder.ReminderTimeUtils;

import app.util2.PrefsUtils;

public class ReminderTimePreference extends Preference {

  private ReminderChangeListener reminderChangeListener;

  public static final int TYPE_DRAW = 1;

  /**
   * -1 means no type is set. Until setType(TYPE_DRAW) is called, the picker opens at 12:00 and
   * both buttons only log.
   */
  private int mType = -1;

  public ReminderTimePreference(Context context) {
    super(context);
    // A hosting context that implements the listener is picked up automatically; setChangeListener
    // replaces it.
    if (context instanceof ReminderChangeListener) {
      reminderChangeListener = (ReminderChangeListener) context;
    }
  }

  @Override
  protected void onClick() {
    super.onClick();

    int defaultHour;
    int defaultMinute;

    if (mType == TYPE_DRAW) {

      // Stored as "HHmm"
      String storeTime = PrefsUtils.getString("key_draw_reminder_time", "");
      // An empty value falls back to 19:00. Otherwise the first two characters give the hour and
      // the next two the minute, so "0705" gives 7 and 5. A non-empty value needs at least four
      // digit characters, or substring or parseInt throws.
      defaultHour = TextUtils.isEmpty(storeTime) ? 19 : Integer.parseInt(storeTime.substring(0, 2));
      defaultMinute = TextUtils.isEmpty(storeTime) ? 0 : Integer.parseInt(storeTime.substring(2, 4));

    } else {

      defaultHour = 12;
      defaultMinute = 0;

    }

    // The positive button, labelled turn on, calls onTimeSet, and the negative button, labelled
    // turn off, calls onTimeCleared. The 24-hour layout follows the device setting.
    TimePickerDialog dialog = new TimePickerDialog(getContext(),
        getTitle(),
        getContext().getString(R.string.pref_reminder_turn_on),
        getContext().getString(R.string.pref_reminder_turn_off),
        new TimePickerDialog.TimePickerCallback() {
          @Override
          public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            if (mType == TYPE_DRAW) {

              // "Reminder on" turns the receiver's flag back on. Zero padding keeps the four-digit
              // layout the parser expects, so 7:05 is stored as "0705".
              PrefsUtils.putBoolean("key_is_receiver_normal_push", true);
              PrefsUtils.putString(
                      "key_draw_reminder_time", String.format(Locale.getDefault(), "%02d%02d", hourOfDay, minute));
              // Refreshes the row before the reminder is rescheduled, so the stored time is
              // already in place.
              notifyChanged();
              ReminderTimeUtils.scheduleReminder(getContext());

            } else {

              Logger2.error("ERROR TYPE !");

            }

            // The listener runs after either branch, including the error branch.
            if (reminderChangeListener != null) {
              reminderChangeListener.onChange();
            }

          }

          @Override
          public void onTimeCleared(TimePicker view) {

            if (mType == TYPE_DRAW) {

              // Clearing turns off the receiver's flag.
              PrefsUtils
                  .putBoolean("key_is_receiver_normal_push",
                          false);

              PrefsUtils
                      .putString(
                              "key_draw_reminder_time", "");
              notifyChanged();

              // Cancels the scheduled reminder, and the false flag also makes the receiver skip
              // any broadcast that still arrives.
              ReminderTimeUtils.cancelReminder(getContext());

            } else {

              Logger2.error("ERROR TYPE !");

            }

            if (reminderChangeListener != null) {
              reminderChangeListener.onChange();
            }

          }

        }, defaultHour, defaultMinute,
        DateFormat.is24HourFormat(getContext()));

    dialog.show();

  }

  public void setChangeListener(ReminderChangeListener reminderChangeListener) {
    this.reminderChangeListener = reminderChangeListener;
  }

  public void setType(int type) {
    this.mType = type;
    Logger2.debug(this + " setType = " + mType);
  }

  public interface ReminderChangeListener {

    void onChange();

  }
}
