package app.pushnotify;

/**
 * Where and how a notification is posted: its channel and small icon.
 */
public class NotificationConfig {

    private final String channelId;
    private final int smallIcon;

    public NotificationConfig(String channelId, int smallIcon) {
        this.channelId = channelId;
        this.smallIcon = smallIcon;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getSmallIcon() {
        return smallIcon;
    }
}
