/*
 * Handles a notification click broadcast by reading the parcelled NotificationBean, reporting the
 * click with its event id and push type, and then passing the same bean to the dispatcher
 * singleton.
 */
package com.minovex.push.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.data.NotificationBean;
import com.minovex.push.dispatch.PushDispatcher;
import com.minovex.push.report.PushReporter;
import com.minovex.push.util.PushLog;

public class MinovexPushClickReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLog.log("MinovexPushClickReceive on" + "Receive action:" + intent.getAction());
        NotificationBean bean = intent.getParcelableExtra("minovex_push_data_msg");
        if (bean != null) {
            PushReporter.report(bean.getEventId(), "normal", bean.getPushType());
        } else {
            PushReporter.report("void", "normal", "online");
        }
        PushDispatcher.getInstance().handleClick(context, bean);
    }
}
