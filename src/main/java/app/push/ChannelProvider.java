/*
 * Chooses the notification channel name and id for a local push.
 */
package app.push;

import app.pushdata.LocalPushData;

public interface ChannelProvider {

    String getChannelName(LocalPushData pushData);

    String getChannelId(LocalPushData pushData);
}
