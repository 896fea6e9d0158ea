/*
 * Makes sure the channel exists, then picks the small icon. The icon from the local push config is
 * used when it is set and not 0; otherwise the app icon is used. The type and data arguments are
 * not read.
 */
package app.pushnotify;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import app.pushdata.LocalPushData;
import localpush.LocalPushConfig;
import pushcore.AnalyticsHelper;

/**
 * Creates the notification channel and the config a notification is posted with.
 */
public class NotificationConfigFactory {

    private static final NotificationConfigFactory INSTANCE = new NotificationConfigFactory();

    public static NotificationConfigFactory getInstance() {
        return INSTANCE;
    }

    public NotificationConfig create(String type, LocalPushData data, Application application,
            NotificationManagerCompat manager, String channelId, String channelName) {
        // Channels exist only from API 26. Creating a channel that already exists does not change
        // the importance the user chose.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        LocalPushConfig config = AnalyticsHelper.getLocalPushConfig();
        // A missing config, or an icon of 0, falls back to the application's own icon.
        int smallIcon = config != null && config.getSmallIcon() != 0 ? config.getSmallIcon()
                : application.getApplicationInfo().icon;
        return new NotificationConfig(channelId, smallIcon);
    }
}
