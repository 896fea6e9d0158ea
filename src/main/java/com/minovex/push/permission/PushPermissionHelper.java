/*
 * Asks for the notification permission and checks whether notifications are enabled. On API 33 and
 * up it shows the runtime POST_NOTIFICATIONS dialog; below that it opens this app's notification
 * settings. The result comes back to the activity under one of two request codes, which
 * isPermissionRequestCode recognises.
 */
package com.minovex.push.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Asks for the notification permission: the system dialog on Android 13 and up, else the app's
 * notification settings.
 */
public class PushPermissionHelper {

    /**
     * Request codes the activity's result callbacks receive, one for the dialog and one for the
     * settings screen.
     */
    private static final int REQUEST_CODE_PERMISSION = 10301;
    private static final int REQUEST_CODE_SETTINGS = 10302;

    public static void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_PERMISSION);
        } else {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
        }
    }

    /**
     * Reads the current notification setting, so it gives the answer after either path.
     */
    public static boolean hasPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isPermissionRequestCode(int requestCode) {
        return requestCode == REQUEST_CODE_PERMISSION || requestCode == REQUEST_CODE_SETTINGS;
    }
}
