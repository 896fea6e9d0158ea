package com.minovex.push.permission;

import android.app.Activity;
import android.content.Intent;

/**
 * Holds the custom UI and the callback of the one running permission request, starts
 * PushPermissionActivity for it and hands its result to the callback.
 */
public class PushPermissionManager {

    private static final PushPermissionManager INSTANCE = new PushPermissionManager();

    private PushPermissionCustomUI mCustomUI;
    private PushPermissionCallback mCallback;

    public static PushPermissionManager getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, PushPermissionCustomUI customUI, PushPermissionCallback callback) {
        mCustomUI = customUI;
        mCallback = callback;
        activity.startActivity(new Intent(activity, PushPermissionActivity.class));
    }

    public PushPermissionCustomUI getCustomUI() {
        return mCustomUI;
    }

    /**
     * @param type 1 when notifications are allowed, 2 when not
     */
    public void notifyResult(int type) {
        PushPermissionCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onResult(type);
            callback.onFinished();
        }
    }

    public void notifyError(Throwable t) {
        PushPermissionCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onError(t);
            callback.onFinished();
        }
    }
}
