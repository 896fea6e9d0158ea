/*
 * Builds the notification from the push texts and the channel and icon chosen in
 * NotificationConfig; a tap sends a broadcast carrying the push id.
 */
package app.push;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.pushdata.LocalPushData;
import app.pushnotify.NotificationConfig;

/**
 * Builds a local notification; tapping it goes to PushClickReceive, which opens the app.
 */
public class NotificationFactory {

    public static Notification createNotification(Application application, LocalPushData data, NotificationConfig config) {
        // The receiver is named by class name, which makes the intent explicit. The extra carries
        // the push id to it.
        Intent click = new Intent()
                .setClassName(application, "com.minovex.push.local.notification.PushClickReceive")
                .putExtra("local_push_event_id", data.getPushId());
        // The request code is the notification id, so pushes with different ids get separate
        // PendingIntents. FLAG_UPDATE_CURRENT replaces the extras of an existing intent that has
        // the same code.
        PendingIntent contentIntent = PendingIntent.getBroadcast(application, data.getNotificationData().getId(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(application, config.getChannelId())
                .setSmallIcon(config.getSmallIcon())
                .setContentTitle(data.getTitle())
                .setContentText(data.getContent())
                .setContentIntent(contentIntent)
                .setVibrate(LocalPushSender.vibratePattern)
                .setAutoCancel(true)
                .build();
    }
}
