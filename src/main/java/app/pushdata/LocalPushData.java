/*
 * Fills the inherited push id, title and content from the stored entity, and derives a
 * notification id from the push id.
 */
package app.pushdata;

import com.minovex.push.local.data.db.NotificationContentEntity;

import remotepush.FullScreenIntentParams;

/**
 * A local notification ready to show: its push id, texts and notification id.
 */
public class LocalPushData extends FullScreenIntentParams {

    private final NotificationData notificationData;

    public LocalPushData(String pushId, NotificationContentEntity content) {
        setPushId(pushId);
        setTitle(content.title);
        setContent(content.content);
        // The id is the hash of the push id, so the same push id always gives the same
        // notification id. Two different push ids can still share a hash.
        notificationData = new NotificationData(pushId.hashCode(), content);
    }

    public NotificationData getNotificationData() {
        return notificationData;
    }

    /**
     * Pairs the notification id with the entity it was built from.
     */
    public static class NotificationData {
        private final int id;
        private final NotificationContentEntity content;

        NotificationData(int id, NotificationContentEntity content) {
            this.id = id;
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public NotificationContentEntity getContent() {
            return content;
        }
    }
}
