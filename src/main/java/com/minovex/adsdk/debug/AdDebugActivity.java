/*
 * Debug screen that lets a tester override four AdTestConfig settings and toggle writing logs to a
 * text file, storing each choice as a string in ConfigUtils under its own key. A switch click
 * writes the new state through setChecked and then refreshes that row's label through
 * getSwitchText. The reset button clears all five keys, and resetStatus then rebuilds every label
 * and switch from storage. An empty stored value means "not changed", and the label then shows the
 * code value from AdTestConfig. The log button opens AdLogActivity and is visible only while
 * AdTestConfig reports text logging as enabled.
 */
package com.minovex.adsdk.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.adsdk.AdTestConfig;
import com.minovex.adsdk.R;
import com.minovex.adsdk.common.ConfigUtils;

public class AdDebugActivity extends AppCompatActivity {

    /**
     * These codes pick which ConfigUtils key setChecked, isChecked and getSwitchText use.
     * TEST_TYPE_LOG has no label, so getSwitchText falls through to its default for it.
     */
    private static final int TEST_TYPE_DEBUG = 1; //调试
    private static final int TEST_TYPE_RELEASE = 2; //发布
    private static final int TEST_TYPE_ONLINE = 3; //在线
    private static final int TEST_TYPE_TIME = 4; //时间
    private static final int TEST_TYPE_LOG = 5; //日志

    private TextView debugTv, releaseTv, onlineTv, timeTv;
    private Switch debugSw, releaseSw, onlineSw, timeSw, logSw;
    private Button deleteBtn, logBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_debug);
        // initView must come first, because resetStatus dereferences the view fields it assigns.
        initView();
        resetStatus();
    }

    /**
     * 返回按钮
     */
    private void onBackClick(View view) {
        finish();
    }

    private String getSwitchText(int testType) {
        switch (testType) {
            case TEST_TYPE_DEBUG:
                return getDebugSwitchText();
            case TEST_TYPE_RELEASE:
                return getReleaseSwitchText();
            case TEST_TYPE_ONLINE:
                return getOnlineSwitchText();
            case TEST_TYPE_TIME:
                return getTimeSwitchText();
        }
        // Reached for TEST_TYPE_LOG or any unknown code.
        return "当前未设置";
    }

    private String getDebugSwitchText() {
        String text;
        String tem = ConfigUtils.getString(this, "test_debug_key", "");
        // There are three states: an empty value shows the unchanged code value, "1" shows true,
        // and any other value shows false, including the "0" that setChecked writes when the
        // switch is turned off.
        if (TextUtils.isEmpty(tem)) {
            text = "当前未更改，代码中 isDebug：" + AdTestConfig.isDebug;
        } else if (TextUtils.equals("1", tem)) {
            text = "更改后 isDebug：true";
        } else {
            text = "更改后 isDebug：false";
        }
        return text;
    }

    private String getReleaseSwitchText() {
        String text;
        String tem = ConfigUtils.getString(this, "test_release_key", "");
        if (TextUtils.isEmpty(tem)) {
            text = "当前未更改，代码中 isRelease：" + AdTestConfig.isRelease;
        } else if (TextUtils.equals("1", tem)) {
            text = "更改后 isRelease：true";
        } else {
            text = "更改后 isRelease：false";
        }
        return text;
    }

    private String getOnlineSwitchText() {
        String text;
        String tem = ConfigUtils.getString(this, "test_online_key", "");
        if (TextUtils.isEmpty(tem)) {
            text = "当前未更改，代码中 isOnline：" + AdTestConfig.isOnline;
        } else if (TextUtils.equals("1", tem)) {
            text = "更改后 isOnline：true";
        } else {
            text = "更改后 isOnline：false";
        }
        return text;
    }

    private String getTimeSwitchText() {
        String text;
        String tem = ConfigUtils.getString(this, "test_adConfig_update_time_interval_key", "");
        // setChecked stores only "1" or "" for this key. Any non-empty value shows 1 minute, and
        // switching off returns the label to the code default.
        if (TextUtils.isEmpty(tem)) {
            text = "当前未更改，代码中 timeInterval：" + AdTestConfig.timeInterval + "分钟";
        } else {
            text = "更改后 timeInterval：1分钟";
        }
        return text;
    }


    private void initView() {
        // Each lambda forwards the clicked view to a private handler.
        findViewById(R.id.back).setOnClickListener((View v) -> onBackClick(v));
        debugTv = findViewById(R.id.debug_tv);
        releaseTv = findViewById(R.id.release_tv);
        onlineTv = findViewById(R.id.online_tv);
        timeTv = findViewById(R.id.time_tv);

        logSw = findViewById(R.id.log_sw);
        debugSw = findViewById(R.id.debug_sw);
        releaseSw = findViewById(R.id.release_sw);
        onlineSw = findViewById(R.id.online_sw);
        timeSw = findViewById(R.id.time_sw);

        deleteBtn = findViewById(R.id.delete_btn);
        logBtn = findViewById(R.id.log_btn);

        logSw.setOnClickListener((View v) -> onLogSwitchClick(v));
        debugSw.setOnClickListener((View v) -> onDebugSwitchClick(v));
        releaseSw.setOnClickListener((View v) -> onReleaseSwitchClick(v));
        onlineSw.setOnClickListener((View v) -> onOnlineSwitchClick(v));
        timeSw.setOnClickListener((View v) -> onTimeSwitchClick(v));
        deleteBtn.setOnClickListener((View v) -> onResetClick(v));
        logBtn.setOnClickListener((View v) -> onLogButtonClick(v));
    }

    private void onLogSwitchClick(View view) {
        // A CompoundButton toggles its checked state before the click listener runs, so this reads
        // the new state.
        boolean isChecked = logSw.isChecked();
        setChecked(TEST_TYPE_LOG, isChecked);

        // Visibility is taken from AdTestConfig after the write, not from the switch. INVISIBLE
        // keeps the button's layout space.
        logBtn.setVisibility(AdTestConfig.isLogToTxtEnabled(this) ? View.VISIBLE : View.INVISIBLE);
    }

    private void onLogButtonClick(View view) {
        startActivity(new Intent(this, AdLogActivity.class));
    }

    private void onTimeSwitchClick(View view) {
        boolean isChecked = timeSw.isChecked();
        setChecked(TEST_TYPE_TIME, isChecked);

        timeTv.setText(getSwitchText(TEST_TYPE_TIME));
    }

    private void onDebugSwitchClick(View view) {
        boolean isChecked = debugSw.isChecked();
        setChecked(TEST_TYPE_DEBUG, isChecked);

        debugTv.setText(getSwitchText(TEST_TYPE_DEBUG));
    }

    private void onReleaseSwitchClick(View view) {
        boolean isChecked = releaseSw.isChecked();
        setChecked(TEST_TYPE_RELEASE, isChecked);

        releaseTv.setText(getSwitchText(TEST_TYPE_RELEASE));
    }

    private void onOnlineSwitchClick(View view) {
        boolean isChecked = onlineSw.isChecked();
        setChecked(TEST_TYPE_ONLINE, isChecked);

        onlineTv.setText(getSwitchText(TEST_TYPE_ONLINE));
    }

    private void onResetClick(View view) {
        // An empty string is the "unchanged" marker for every key, so afterwards all labels show
        // code defaults and all switches read as off.
        ConfigUtils.setString(this, "test_debug_key", "");
        ConfigUtils.setString(this, "test_release_key", "");
        ConfigUtils.setString(this, "test_online_key", "");
        ConfigUtils.setString(this, "test_adConfig_update_time_interval_key", "");
        ConfigUtils.setString(this, "test_ad_log_to_txt_key", "");
        resetStatus();
    }

    private boolean isChecked(int testType) {
        String tem;
        switch (testType) {
            case TEST_TYPE_DEBUG:
                tem = ConfigUtils.getString(this, "test_debug_key", "");
                // True only when the stored value is exactly "1"; empty, "0" or any other value
                // gives false.
                return !TextUtils.isEmpty(tem) && TextUtils.equals("1", tem);
            case TEST_TYPE_RELEASE:
                tem = ConfigUtils.getString(this, "test_release_key", "");
                return !TextUtils.isEmpty(tem) && TextUtils.equals("1", tem);
            case TEST_TYPE_ONLINE:
                tem = ConfigUtils.getString(this, "test_online_key", "");
                return !TextUtils.isEmpty(tem) && TextUtils.equals("1", tem);
            case TEST_TYPE_TIME:
                tem = ConfigUtils.getString(this, "test_adConfig_update_time_interval_key", "");
                return !TextUtils.isEmpty(tem) && TextUtils.equals("1", tem);
            case TEST_TYPE_LOG:
                tem = ConfigUtils.getString(this, "test_ad_log_to_txt_key", "");
                return !TextUtils.isEmpty(tem) && TextUtils.equals("1", tem);
        }

        return false;
    }

    private void resetStatus() {
        debugTv.setText(getSwitchText(TEST_TYPE_DEBUG));
        releaseTv.setText(getSwitchText(TEST_TYPE_RELEASE));
        onlineTv.setText(getSwitchText(TEST_TYPE_ONLINE));
        timeTv.setText(getSwitchText(TEST_TYPE_TIME));
        // Calling setChecked from code does not fire the click listeners, so restoring switch
        // states does not write anything back to storage.
        debugSw.setChecked(isChecked(TEST_TYPE_DEBUG));
        releaseSw.setChecked(isChecked(TEST_TYPE_RELEASE));
        onlineSw.setChecked(isChecked(TEST_TYPE_ONLINE));
        timeSw.setChecked(isChecked(TEST_TYPE_TIME));
        logSw.setChecked(isChecked(TEST_TYPE_LOG));

        logBtn.setVisibility(AdTestConfig.isLogToTxtEnabled(this) ? View.VISIBLE : View.INVISIBLE);
    }

    private void setChecked(int testType, boolean isChecked) {
        switch (testType) {
            case TEST_TYPE_DEBUG:
                // Debug, release and online store "0" when switched off, which is an explicit
                // false. For example, turning debug on and then off leaves "0", and the label
                // reads "更改后 isDebug：false" instead of the code default. Only reset empties the
                // key again.
                ConfigUtils.setString(this, "test_debug_key", isChecked ? "1" : "0");
                break;
            case TEST_TYPE_RELEASE:
                ConfigUtils.setString(this, "test_release_key", isChecked ? "1" : "0");
                break;
            case TEST_TYPE_ONLINE:
                ConfigUtils.setString(this, "test_online_key", isChecked ? "1" : "0");
                break;
            case TEST_TYPE_TIME:
                // Time and log store "" when switched off, so turning them off removes the
                // override instead of recording false.
                ConfigUtils.setString(this, "test_adConfig_update_time_interval_key", isChecked ? "1" : "");
                break;
            case TEST_TYPE_LOG:
                ConfigUtils.setString(this, "test_ad_log_to_txt_key", isChecked ? "1" : "");
                break;
        }
    }
}
