/*
 * Turns FullScreenIntentParams into a posted notification on a "remote_push" channel, with a tap
 * and a dismissal each sent as a broadcast to the push library's receivers. The push id's hash
 * serves as the notification id and as the request code of both PendingIntents. A later message
 * with the same push id therefore replaces the earlier notification and its intents.
 */
package remotepush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.minovex.push.data.NotificationBean;
import com.minovex.push.receive.MinovexPushClickReceive;
import com.minovex.push.receive.MinovexPushDeleteReceive;
import com.minovex.push.util.PushIntentHelper;

/**
 * Shows a remote push message as a notification that opens the app.
 */
public class RemoteNotificationHandler {

    private static final String CHANNEL_ID = "remote_push";

    private final int smallIcon;

    public RemoteNotificationHandler(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    /**
     * @return true when the notification was posted
     */
    public boolean showNotification(Context context, FullScreenIntentParams params) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Returns before building anything when the params are null or the user has turned off
        // notifications for the app.
        if (params == null || !manager.areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager system = context.getSystemService(NotificationManager.class);
            // Creating a channel that already exists leaves it as it is, so this may run for every
            // message.
            system.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A null push id maps to 0, so all such messages share one notification slot.
        int id = params.getPushId() == null ? 0 : params.getPushId().hashCode();
        // A tap goes to MinovexPushClickReceive, which reports it and opens the app with the
        // message's extension; a dismissal goes to MinovexPushDeleteReceive.
        Intent click = new Intent(context, MinovexPushClickReceive.class)
                .putExtra("minovex_push_data_msg", new NotificationBean(params.getPushId(), "online", params.getExtension()));
        // The click and delete PendingIntents share a request code but target different receivers,
        // so neither replaces the other.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent delete = new Intent(context, MinovexPushDeleteReceive.class).putExtra(PushIntentHelper.EXTRA_HMS_ID, params.getPushId());
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, id, delete, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(params.getTitle())
                .setContentText(params.getContent())
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
        return true;
    }
}
