/*
 * Returns the same fixed channel name and id for every push, whatever data is passed.
 */
package app.push;

import app.pushdata.LocalPushData;

public class DefaultChannelProvider implements ChannelProvider {

    @Override
    public String getChannelName(LocalPushData pushData) {
        return "Notification";
    }

    @Override
    public String getChannelId(LocalPushData pushData) {
        return "example-hms-notification-channel-01";
    }
}
