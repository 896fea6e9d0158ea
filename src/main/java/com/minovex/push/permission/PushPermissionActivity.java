/*
 * Shows a permission guide dialog built from the custom UI registered with PushPermissionManager
 * and reports the outcome to that manager. onCreate loads the custom UI, then inflates and binds
 * it. The positive button tracks a click and starts the permission request; the negative button
 * tracks a click and closes the dialog. A recognised request code arriving in either result
 * callback tracks the result and finishes the activity. onDestroy then sends the manager either
 * the recorded error or the final permission state.
 */
package com.minovex.push.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.minovex.push.R;

import events.PushEventTracker;

public class PushPermissionActivity extends AppCompatActivity {

    private static final String BUNDLE_KEY_IS_SEND_GUIDE_BTN_EVENT = "bundle_key_is_send_guide_btn_event";
    private PushPermissionCustomUI mPushPermissionCustomUI;
    /**
     * Limits the guide button click event to one report per dialog. The flag is kept across
     * recreation through the saved instance state.
     */
    private boolean isSendGuideBtnEvent;
    /**
     * Set by throwToFinish. When present, onDestroy reports this error instead of a permission
     * result.
     */
    private Throwable mThrowable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_activity_permission);
        // Must run before addContentView, which reads the custom UI that this call loads.
        initData();
        addContentView();
    }

    private void addContentView() {
        try {
            // With no custom UI registered, the activity closes at once. Because mThrowable stays
            // null, onDestroy still reports a result rather than an error.
            if (mPushPermissionCustomUI == null) {
                finish();
                return;
            }
            // The window is made full width with wrapped height and centred, so the activity looks
            // like a dialog.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
            FrameLayout container = findViewById(R.id.push_permission_container);
            // The view is inflated with no parent, so its root layout params are not applied;
            // bindView sets them afterwards.
            View customView = LayoutInflater.from(this).inflate(mPushPermissionCustomUI.getLayoutId(), null);
            container.addView(customView);
            mPushPermissionCustomUI.bindView(this, customView);
            // Buttons are looked up on the activity after binding. If an id is missing, the null
            // dereference is caught below and routed to throwToFinish.
            findViewById(mPushPermissionCustomUI.getPositiveButtonId()).setOnClickListener(v -> {
                try {
                    sendGuideBtnClickEvent(1);
                    PushPermissionHelper.requestPermission(this);
                } catch (Throwable t) {
                    throwToFinish(t);
                }
            });
            findViewById(mPushPermissionCustomUI.getNegativeButtonId()).setOnClickListener(v -> {
                sendGuideBtnClickEvent(0);
                finish();
            });
        } catch (Throwable t) {
            throwToFinish(t);
        }
    }

    private void throwToFinish(Throwable t) {
        // Only the message is carried into the new exception; the original stack trace is not
        // attached.
        mThrowable = new IllegalArgumentException(t.getMessage());
        finish();
    }

    private void initData() {
        mPushPermissionCustomUI = PushPermissionManager.getInstance().getCustomUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The result is 1 if permission is granted on destroy and 2 otherwise. A destroy for a
        // configuration change reports nothing: the recreated dialog carries on.
        if (mThrowable != null) {
            PushPermissionManager.getInstance().notifyError(mThrowable);
        } else if (!isChangingConfigurations()) {
            // If no button was clicked, this records a negative click. An earlier click is left as
            // it was because of the once-only flag.
            sendGuideBtnClickEvent(0);
            // 当是通过finish的方式关闭，那么需要最后一次判断权限
            PushPermissionManager.getInstance().notifyResult(PushPermissionHelper.hasPermission(this) ? 1 : 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result callbacks lead here. Codes that PushPermissionHelper does not recognise are
        // ignored.
        notifyPermissionResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        notifyPermissionResult(requestCode);
    }

    private void sendGuideBtnClickEvent(int isClickPositive) {
        if (isSendGuideBtnEvent) {
            return;
        }
        PushEventTracker.trackGuideBtnClick(isClickPositive);
        isSendGuideBtnEvent = true;
    }

    private void notifyPermissionResult(int requestCode) {
        if (PushPermissionHelper.isPermissionRequestCode(requestCode)) {
            // Tracks 1 if permission is now held and 0 otherwise. finish then leads to onDestroy,
            // which reports 1 or 2 to the manager.
            PushEventTracker.trackPermissionResult(PushPermissionHelper.hasPermission(this) ? 1 : 0);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_KEY_IS_SEND_GUIDE_BTN_EVENT, isSendGuideBtnEvent);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isSendGuideBtnEvent = savedInstanceState.getBoolean(BUNDLE_KEY_IS_SEND_GUIDE_BTN_EVENT, false);
    }
}
