/*
 * Wraps a TimePicker in an AlertDialog, reporting the picked time through the positive button and
 * a clear through the negative button, both via one callback. Clicks with a null callback only
 * dismiss. The picker's hour, minute and 24-hour mode are saved under "hour", "minute" and
 * "is24hour" and restored after recreation, so the live picker, not the constructor fields, holds
 * the current value.
 */
package com.minovex.learn.to.draw.push.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.minovex.learn.to.draw.R;

/**
 * A simple dialog containing an {@link TimePicker}.
 */
public class TimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
    TimePicker.OnTimeChangedListener {

  private final TimePicker timePicker;
  private final TimePickerCallback callback;
  /**
   * Set only by the constructor and not updated as the picker changes; the picker holds the live
   * time.
   */
  int hour;
  int minute;
  boolean is24Hour;

  public interface TimePickerCallback {

    void onTimeSet(TimePicker view, int hourOfDay, int minute);

    void onTimeCleared(TimePicker view);

  }

  /**
   * @param okText      the text of 'ok' button,if null won't show
   * @param cancelText  the text of 'cancel' button,if null won't show
   */
  public TimePickerDialog(Context context, CharSequence title, CharSequence okText,
      CharSequence cancelText,
      TimePickerCallback callback, int hourOfDay, int minute, boolean is24HourView) {
    // A theme id of 0 lets AlertDialog use the context's default alert dialog theme.
    super(context, 0);
    this.callback = callback;
    hour = hourOfDay;
    this.minute = minute;
    is24Hour = is24HourView;

    setIcon(0);
    setTitle(title);
    // The dialog's themed context is used for inflation, so the picker layout takes the dialog
    // theme.
    Context themeContext = getContext();
    setButton(BUTTON_POSITIVE, okText, this);
    setButton(BUTTON_NEGATIVE, cancelText, this);
    LayoutInflater inflater = (LayoutInflater) themeContext
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.date_picker_dialog, null);
    setView(layout);
    timePicker = layout.findViewById(R.id.timePicker);
    timePicker.setIs24HourView(is24Hour);
    timePicker.setCurrentHour(hourOfDay);
    timePicker.setCurrentMinute(minute);
    timePicker.setOnTimeChangedListener(this);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (callback != null) {
      // Clearing focus commits any value still being typed in the picker's text fields before the
      // hour and minute are read.
      timePicker.clearFocus();
      // Any other button id, such as neutral, is ignored. getCurrentHour gives 0 to 23 even in
      // 12-hour view.
      if (which == BUTTON_POSITIVE) {
        callback.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker
            .getCurrentMinute());
      } else if (which == BUTTON_NEGATIVE) {
        callback.onTimeCleared(timePicker);
      }
    }
  }

  @Override
  public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // onSaveInstanceState always writes these keys, so the getInt default of 0 is used only for a
    // bundle saved elsewhere.
    int hour = savedInstanceState.getInt("hour");
    int minute = savedInstanceState.getInt("minute");

    timePicker.setIs24HourView(savedInstanceState.getBoolean("is24hour"));//保持和上次一样
    timePicker.setCurrentHour(hour);
    timePicker.setCurrentMinute(minute);
  }

  @Override
  public Bundle onSaveInstanceState() {
    Bundle state = super.onSaveInstanceState();
    state.putInt("hour", timePicker.getCurrentHour());
    state.putInt("minute", timePicker.getCurrentMinute());
    state.putBoolean("is24hour", timePicker.is24HourView());
    return state;

  }
}
