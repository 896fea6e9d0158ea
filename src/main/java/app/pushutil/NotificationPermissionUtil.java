/*
 * Checks the app-wide switch first and, on API 26 and later, the importance of the given channel.
 */
package app.pushutil;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post on a channel: notifications on, and the channel not blocked.
 */
public class NotificationPermissionUtil {

    public static boolean hasPermission(Context context, String channelId) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = context.getSystemService(NotificationManager.class).getNotificationChannel(channelId);
            // A channel that has not been created yet counts as allowed. Only IMPORTANCE_NONE,
            // which means the user blocked it, returns false.
            return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }
}
