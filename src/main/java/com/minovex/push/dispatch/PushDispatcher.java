/*
 * Eagerly created singleton with no state; handleClick starts the app's launcher activity with
 * push extras.
 */
package com.minovex.push.dispatch;

import android.content.Context;
import android.content.Intent;

import com.minovex.push.data.NotificationBean;
import com.minovex.push.util.PushLog;

/**
 * Opens the app for a clicked remote notification, handing it the notification's extension JSON.
 */
public class PushDispatcher {

    private static final PushDispatcher INSTANCE = new PushDispatcher();

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    public void handleClick(Context context, NotificationBean bean) {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launcher activity nothing opens and the click is only logged.
        if (launcher == null) {
            PushLog.log("handleClick: no launch intent");
            return;
        }
        launcher.putExtra("hms_source", "push");
        // A null bean still opens the app, marked only with the source extra.
        if (bean != null) {
            launcher.putExtra("hms_type", bean.getPushType());
            launcher.putExtra("hms_extension_msg", bean.getExtension());
        }
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.getApplicationContext().startActivity(launcher);
    }
}
