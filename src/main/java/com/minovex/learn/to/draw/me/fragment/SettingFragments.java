/*
 * Settings screen with rows for the reminder, cache cleanup, login and logout. The reminder row
 * opens reminder settings through GeneralActivity, while updateView shows a read-only summary of
 * the same reminder preference. The cache row shows the size reported by CacheUtil and, after
 * confirmation, clears the disk cache and resets the label. The fragment registers with
 * EventProvider once its view exists so that its login and logout handlers receive events.
 */
package com.minovex.learn.to.draw.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.CacheUtil;
import app.network.PrimaryApiClient;
import app.util2.PrefsUtils;
import toast.ToastUtils;
import app.util2.ViewUtils;

import com.minovex.abtest.AbTestManager;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.dialog.ConfirmDialog;
import com.minovex.learn.to.draw.dialog.LoginDialog;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.LoginSuccessEvent;
import com.minovex.learn.to.draw.event.draw.LogoutSuccessEvent;
import com.minovex.learn.to.draw.home.view.GeneralActivity;
import com.minovex.learn.to.draw.push.view.ReminderTimePreference;

import reminder.ReminderTimeUtils;

import analytics.AnalyticsTracker;

import network.response.LoggingResponseHandler;


import org.greenrobot.eventbus.Subscribe;

import rxutil.RxSchedulers;

public class SettingFragments extends BaseFragment implements  ReminderTimePreference.ReminderChangeListener, View.OnClickListener {

    private LinearLayout mReminder;
    private TextView reminderTime;
    private TextView amOrPm;
    private LinearLayout mRateUs;
    private LinearLayout cleanCache;
    private TextView mCacheSize;
    private LinearLayout loginIn;
    private LinearLayout loginout;
    private LinearLayout abTestGroupLayout;
    private Button abTestGroupBtn;

    private EditText abTestGroupInput;

    private void initDebugView() {
    }

    /**
     * Looks up the rows and wires their click listeners to this fragment. The cache size text is
     * measured once here and is later only overwritten by the clean-cache action.
     */
    private void initView(View view) {
        mReminder = ViewUtils.findView(view, R.id.reminder_normal);
        loginout = ViewUtils.findView(view, R.id.logout);
        loginIn = ViewUtils.findView(view, R.id.login_in);
        mRateUs = ViewUtils.findView(view, R.id.rate_us);
        cleanCache = ViewUtils.findView(view, R.id.clean_cache);
        mReminder.setOnClickListener(this);
        reminderTime = ViewUtils.findView(view, R.id.remind_time);
        amOrPm = ViewUtils.findView(view, R.id.am_pm);
        mCacheSize = ViewUtils.findView(view, R.id.cache_size);
        mRateUs.setOnClickListener(this);
        cleanCache.setOnClickListener(this);
        loginout.setOnClickListener(this);
        loginIn.setOnClickListener(this);
        mCacheSize.setText(CacheUtil.getCacheSizeText(getContext()));

        abTestGroupBtn = ViewUtils.findView(view, R.id.abTestGroupBtn);
        abTestGroupInput = ViewUtils.findView(view, R.id.abTestGroup);
        abTestGroupLayout = ViewUtils.findView(view, R.id.abtest_layout);
        initDebugView();
    }

    private void setAbTestGroup(View view) {
        // The input is trimmed before it is stored as the group id, and the success toast is shown
        // unconditionally.
        String groupId = abTestGroupInput.getText().toString().trim();
        AbTestManager.getInstance().setGroupId(getContext(), groupId);
        ToastUtils.showToast("AbTest setGroupId success");
    }

    public static SettingFragments newInstance() {

        Bundle args = new Bundle();

        SettingFragments fragment = new SettingFragments();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same time format and default as ReminderFragment.
     */
    private void updateView() {
        // Unlike ReminderFragment, this method syncs no switch; only the labels change.
        if (PrefsUtils.getBoolean("key_is_receiver_normal_push", true)) {
            int hour = ReminderTimeUtils.getHour();
            int minute = ReminderTimeUtils.getMinute();
            // For example, an hour of 7 and minute of 30 give 7:30 with AM.
            String time = hour + ":" + ((minute < 10) ? ("0" + minute) : minute);
            reminderTime.setVisibility(View.VISIBLE);
            reminderTime.setText(time);
            if (hour > 11) {
                amOrPm.setText(getString(R.string.item_remind_pm));
            } else {
                amOrPm.setText(getString(R.string.item_remind_am));
            }
            amOrPm.setVisibility(View.VISIBLE);
        } else {
            // amOrPm stays visible so it can carry the no-reminder text.
            reminderTime.setVisibility(View.GONE);
            amOrPm.setText(getString(R.string.item_remind_no_reminder));
        }
    }

    public void getImageTag() {
        // Asks for image tags for a fixed id, 10 items from offset 0. The response goes only to a
        // LoggingResponseHandler and leaves the views unchanged.
        PrimaryApiClient.getSecondaryApiService()
                .getImageTags("5a3cbefcff906700018c4474", 10, 0)
                .compose(RxSchedulers.mainThread())
                .subscribe(new LoggingResponseHandler<>());
    }

    @Subscribe
    public void loginOut(LogoutSuccessEvent logoutSuccessEvent) {
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent loginSuccessEvent) {
    }

    @Override
    public void onChange() {
        // Refreshes the reminder summary when a ReminderTimePreference reports a change.
        updateView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reminder_normal:
                AnalyticsTracker.trackEvent("setting_remind_clk");
                GeneralActivity.openReminderSetting(getContext());
                break;
            case R.id.login_in:
                AnalyticsTracker.trackEvent("setting_login_clk");
                // Login and logout both go through LoginDialog and differ only in the mode
                // argument.
                LoginDialog.open(getContext(), LoginDialog.LOGIN_FROM_ME);
                break;
            case R.id.logout:
                LoginDialog.open(getContext(), 0);
                break;
            case R.id.clean_cache:
                AnalyticsTracker.trackEvent("setting_storage_clk");
                // The callback ignores its arguments. Each time it runs, it clears the disk cache,
                // sets the label to 0.00B instead of measuring again, and resets the long stored
                // under key_clean_glide_cache to 0.
                ConfirmDialog.create(getContext(), (dialog, action) -> {
                    ToastUtils.makeText(getContext(), R.string.clearing_storage, Toast.LENGTH_SHORT).show();
                    CacheUtil.clearDiskCache(App.getContext());
                    mCacheSize.setText("0.00B");
                    PrefsUtils.putLong("key_clean_glide_cache", 0);
                    AnalyticsTracker.trackEvent("clean_storagedialog_confirm");
                }).showDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the show event once per fragment creation, unlike ReminderFragment, which logs once
        // per view creation.
        AnalyticsTracker.trackEvent("me_Setting_show");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProvider.getInstance().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister(this) in onDestroy.
        EventProvider.getInstance().register(this);
        initView(view);
        updateView();
    }
}
