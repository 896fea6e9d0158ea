/*
 * Handles a tap on a local notification by bringing up the app's launcher activity with the tapped
 * intent's extras plus "push"/"local" source markers. It then logs the launched component and
 * reports the click under the incoming intent's event id.
 */
package com.minovex.push.local.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.report.PushReporter;
import com.minovex.push.util.PushLog;

public class PushClickReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = context.getPackageName();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(packageName);
        launcher.putExtras(intent.getExtras());
        launcher.putExtra("hms_source", "push");
        launcher.putExtra("hms_type", "local");
        // Starting from the application context, not an activity, requires FLAG_ACTIVITY_NEW_TASK.
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.getApplicationContext().startActivity(launcher);
        PushLog.log("click notification, start activity:" + launcher.getComponent());

        PushReporter.report(intent.getStringExtra("local_push_event_id"), "normal", "local");
    }
}
