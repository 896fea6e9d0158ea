/*
 * Receives the alarms that AnalyticsHelper.scheduleLocalNotification sets, loads the stored
 * notification by the id in the intent, and shows the first of its contents. The configured sender
 * shows it when it intercepts the data; otherwise a new LocalPushSender on the application context
 * does.
 */
package pushcore;

import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.push.local.data.db.NotificationContentEntity;

import app.push.LocalPushSender;
import app.pushdata.LocalPushData;
import localpush.LocalPushConfig;
import notification.LocalNotification;

/**
 * The alarm target of a scheduled local notification: it shows the notification through the
 * configured sender.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    private static final String EXTRA_ID = "local_notification_id";

    static PendingIntent pendingIntent(Context context, String id) {
        Intent intent = new Intent(context, LocalNotificationReceiver.class).putExtra(EXTRA_ID, id);
        // Extras do not count when PendingIntents are matched, so the id's hash as request code
        // decides which alarm FLAG_UPDATE_CURRENT replaces.
        return PendingIntent.getBroadcast(context, id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra(EXTRA_ID);
        LocalNotification notification = id == null ? null : AnalyticsHelper.getScheduledNotification(context, id);
        // A missing id, an entry no longer stored, or empty contents end here with nothing shown.
        if (notification == null || notification.getContents() == null || notification.getContents().isEmpty()) {
            return;
        }
        // Only the first value of the contents map is used, in the map's own iteration order.
        NotificationContentEntity content = notification.getContents().values().iterator().next();
        LocalPushData data = new LocalPushData(id, content);

        LocalPushConfig config = AnalyticsHelper.getLocalPushConfig();
        LocalPushSender sender = config == null ? null : config.getSender();
        if (sender != null && sender.shouldIntercept(data)) {
            sender.show(data);
        } else {
            new LocalPushSender((Application) context.getApplicationContext()).show(data);
        }
    }
}
