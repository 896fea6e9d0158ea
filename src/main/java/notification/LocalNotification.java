/*
 * A settings object filled only through its Builder; the fields have no setters of their own.
 */
package notification;

import com.minovex.push.local.data.db.NotificationContentEntity;

import java.util.HashMap;

/**
 * A local notification to schedule: its id, first time, repeat interval and texts.
 */
public class LocalNotification {

    private String id;
    private boolean repeat;
    private long interval;
    private long startTime;
    private HashMap<String, NotificationContentEntity> contents;

    public String getId() {
        return id;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public long getInterval() {
        return interval;
    }

    public long getStartTime() {
        return startTime;
    }

    public HashMap<String, NotificationContentEntity> getContents() {
        return contents;
    }

    public static class Builder {
        /**
         * The builder writes into this one instance and build returns it. Setters called after
         * build still change that notification, and building twice gives the same object.
         */
        private final LocalNotification notification = new LocalNotification();

        public Builder setId(String id) {
            notification.id = id;
            return this;
        }

        public Builder setRepeat(boolean repeat) {
            notification.repeat = repeat;
            return this;
        }

        public Builder setInterval(long interval) {
            notification.interval = interval;
            return this;
        }

        public Builder setStartTime(long startTime) {
            notification.startTime = startTime;
            return this;
        }

        public Builder setContents(HashMap<String, NotificationContentEntity> contents) {
            // The map is kept as given, not copied, and getContents returns it, so later changes
            // to the map show in the notification.
            notification.contents = contents;
            return this;
        }

        /**
         * Nothing is checked here, so unset fields stay null, false or 0.
         */
        public LocalNotification build() {
            return notification;
        }
    }
}
