/*
 * Shows a local push as a system notification. show checks the data, the global push switch and
 * the channel's permission. It then builds a notification from a config for the "local" type and
 * posts it under the data's notification id. Each failed step logs, and all but invalid data also
 * report a numbered failure for the push id.
 */
package app.push;

import android.app.Application;
import android.app.Notification;

import androidx.core.app.NotificationManagerCompat;

import app.pushconfig.PushConfigManager;
import app.pushdata.LocalPushData;
import app.pushnotify.NotificationConfig;
import app.pushnotify.NotificationConfigFactory;
import logging.Logger2;
import app.pushutil.NotificationPermissionUtil;
import app.pushutil.PushEventReporter;

public class LocalPushSender implements LocalPushHandler {

    private final ChannelProvider channelProvider;

    private final Application application;

    public LocalPushSender(Application application) {
        this.application = application;
        this.channelProvider = new DefaultChannelProvider();
    }

    @Override
    public boolean shouldIntercept(LocalPushData pushData) {
        return false;
    }

    @Override
    public boolean show(LocalPushData pushData) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(application);
        // Checked before any reporting, since a missing push id leaves nothing to report against.
        if (pushData == null || pushData.getNotificationData() == null || pushData.getPushId() == null) {
            Logger2.log("local push show fail, LocalPushData is illegal.");
            return false;
        }

        if (!PushConfigManager.getInstance().isPushEnabled()) {
            Logger2.log("local push show fail, push enable is false");
            PushEventReporter.reportFailure(pushData.getPushId(), 1002);
            return false;
        }

        // The channel id is needed first because permission is checked per channel.
        String channelId = channelProvider.getChannelId(pushData);

        if (!NotificationPermissionUtil.hasPermission(application, channelId)) {
            PushEventReporter.reportFailure(pushData.getPushId(), 1001);
            Logger2.log("local push show fail, not permissions");
            return false;
        }

        String channelName = channelProvider.getChannelName(pushData);

        NotificationConfig config = NotificationConfigFactory
                .getInstance()
                .create("local", pushData, application, notificationManagerCompat, channelId, channelName);

        Notification notification = NotificationFactory.createNotification(application, pushData, config);

        // Runs before the null check, so an earlier notification with this id is removed even when
        // building the new one fails.
        notificationManagerCompat.cancel(pushData.getNotificationData().getId());

        if (notification == null) {
            Logger2.log("local push show fail, notification is null.");
            PushEventReporter.reportFailure(pushData.getPushId(), 1008);
            return false;
        }

        notificationManagerCompat.notify(pushData.getNotificationData().getId(), notification);

        return true;
    }

    /**
     * Read as an Android vibration pattern in milliseconds: wait 0, vibrate 300, pause 200,
     * vibrate 300.
     */
    public static final long[] vibratePattern = new long[] { 0L, 300L, 200L, 300L};
}
