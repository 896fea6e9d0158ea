/*
 * Logs the hms id that PushIntentHelper reads from a dismissed notification's intent; this
 * receiver takes no other action on deletion.
 */
package com.minovex.push.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.util.PushIntentHelper;
import com.minovex.push.util.PushLog;

public class MinovexPushDeleteReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushLog.log("notification delete hmsId:"+ PushIntentHelper.getHmsId(intent));
    }
}
