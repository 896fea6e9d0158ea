/*
 * Settings screen for the daily drawing reminder and for push notifications. The reminder switch
 * writes the boolean preference key_is_receiver_normal_push. updateView reads that preference
 * (default true) and shows either the time with an AM or PM label or a no-reminder label. Tapping
 * the reminder row runs a ReminderTimePreference whose onChange callback refreshes that display.
 * The notification switch toggles the push flag held by AnalyticsHelper, and both switches log an
 * analytics event for each change.
 */
package com.minovex.learn.to.draw.me.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.PrefsUtils;
import app.util2.ViewUtils;

import pushcore.AnalyticsHelper;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.push.view.ReminderTimePreference;

import reminder.ReminderTimeUtils;

import analytics.AnalyticsTracker;

public class ReminderFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ReminderTimePreference.ReminderChangeListener {

    private TextView reminderTime;
    private TextView amOrPm;
    private Switch mSwitch;
    private Switch mSwitchNotification;
    private View mReminderNormal;

    /**
     * Listeners are attached before the initial setChecked calls. So any call that changes a
     * switch's state runs onCheckedChanged, which saves the preference again, applies the reminder
     * or push setting again and logs an event.
     */
    private void initView(View view) {
        mReminderNormal = ViewUtils.findView(view, R.id.reminder_normal);
        mSwitch = ViewUtils.findView(view, R.id.reminder_switch);
        mSwitchNotification = ViewUtils.findView(view, R.id.notification_switch);
        reminderTime = ViewUtils.findView(view, R.id.remind_time);
        amOrPm = ViewUtils.findView(view, R.id.am_pm);
        mReminderNormal.setOnClickListener(this);
        mSwitch.setOnCheckedChangeListener(this);
        mSwitchNotification.setOnCheckedChangeListener(this);
        mSwitch.setChecked(PrefsUtils.getBoolean("key_is_receiver_normal_push", true));
        mSwitchNotification.setChecked(AnalyticsHelper.isPushEnabled());
    }

    public static ReminderFragment newInstance() {

        Bundle args = new Bundle();

        ReminderFragment fragment = new ReminderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateView(){
        if(PrefsUtils.getBoolean("key_is_receiver_normal_push", true)){
            // Picking a time turns the reminder on, so the switch follows.
            mSwitch.setChecked(true);
            int hour=ReminderTimeUtils.getHour();
            int minute=ReminderTimeUtils.getMinute();
            // Minutes are zero-padded but the hour is not, and it stays in 24-hour form. An hour
            // of 9 and minute of 5 give 9:05 with AM; 13 and 5 give 13:05 with PM, since 13 > 11.
            String time=hour+":"+((minute<10)?("0"+minute):minute);
            reminderTime.setVisibility(View.VISIBLE);
            reminderTime.setText(time);
            if(hour>11){
                amOrPm.setText(getString(R.string.item_remind_pm));
            }else{
                amOrPm.setText(getString(R.string.item_remind_am));
            }
            amOrPm.setVisibility(View.VISIBLE);
        }else {
            // Only the time is hidden; amOrPm stays visible and carries the no-reminder text.
            mSwitch.setChecked(false);
            reminderTime.setVisibility(View.GONE);
            amOrPm.setText(getString(R.string.item_remind_no_reminder));
        }
    }

    @Override
    public void onChange() {
        updateView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        switch (buttonView.getId()){
            case R.id.notification_switch:
                if(b){
                    AnalyticsTracker.trackEvent("easy_drawing_push_enable", "on");
                    AnalyticsHelper.setPushEnabled(true);
                }else {
                    AnalyticsTracker.trackEvent("easy_drawing_push_enable", "off");
                    AnalyticsHelper.setPushEnabled(false);
                }
                break;
            case R.id.reminder_switch:
                // The preference is written before the reminder is enabled or disabled, so
                // updateView, which reads it, agrees with the switch.
                PrefsUtils.putBoolean("key_is_receiver_normal_push",b);
                if(b){
                    AnalyticsTracker.trackEvent("everyDay_drawing_switch_clk", "on");
                    ReminderTimeUtils.enableReminder(getContext());
                }else {
                    AnalyticsTracker.trackEvent("everyDay_drawing_switch_clk", "off");
                    ReminderTimeUtils.disableReminder(getContext());
                }
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.reminder_normal:
                AnalyticsTracker.trackEvent("everyday_draw_clk");
                // The preference object is never added to a preference screen; performClick runs
                // its click handling directly. This fragment is set as its listener, so onChange
                // refreshes the labels. The RestrictedApi lint check is suppressed for this
                // method.
                ReminderTimePreference preference=new ReminderTimePreference(getContext());
                preference.setChangeListener(this);
                preference.setType(1);
                preference.performClick();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs a show event each time the view is created, not once per fragment.
        AnalyticsTracker.trackEvent("setting_remind_show");
        return inflater.inflate(R.layout.fragment_reminder_normal, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because updateView uses the views it looks up.
        initView(view);
        updateView();
    }
}
