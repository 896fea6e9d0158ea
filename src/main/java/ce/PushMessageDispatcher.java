/*
 * Handles incoming push intents and token refreshes. A message is shown only when it has extras,
 * AnalyticsHelper has a remote handler and PushConfigManager has push enabled. Its fields are then
 * copied from the extras into FullScreenIntentParams for the handler. A new token is saved under
 * key_push_token and reported as a push_token_update event with the app id.
 */
package ce;

import android.content.Intent;
import android.os.Bundle;

import com.minovex.push.util.PushLog;

import app.pushconfig.PushConfigManager;
import app.util2.AppContext;
import app.util2.PrefsUtils;
import ie.PushData;
import pushcore.AnalyticsHelper;
import remotepush.FullScreenIntentParams;
import remotepush.RemoteNotificationHandler;

/**
 * Takes what the messaging service receives: a message is shown through the configured remote
 * handler, a new device token is kept with the app's push keys.
 */
public class PushMessageDispatcher {

    private static final PushMessageDispatcher INSTANCE = new PushMessageDispatcher();

    public static PushMessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void handleMessage(Intent intent) {
        Bundle extras = intent.getExtras();
        RemoteNotificationHandler handler = AnalyticsHelper.getRemoteHandler();
        // Both of these cases end here with a log line, before the enabled check is made.
        if (extras == null || handler == null) {
            PushLog.log("handleMessage: no message or no remote handler");
            return;
        }
        if (!PushConfigManager.getInstance().isPushEnabled()) {
            PushLog.log("handleMessage: push enable is false");
            return;
        }
        FullScreenIntentParams params = new FullScreenIntentParams();
        // A missing extra gives null here, and the handler receives that null.
        params.setPushId(extras.getString("event_id"));
        params.setTitle(extras.getString("title"));
        params.setContent(extras.getString("content"));
        params.setExtension(extras.getString("hms_extension_msg"));
        handler.showNotification(AppContext.getContext(), params);
    }

    public void onNewToken(PushData requestData, String token) {
        // Overwrites any earlier token.
        PrefsUtils.putString("key_push_token", token);
        Bundle bundle = new Bundle();
        bundle.putString("app_id", requestData.getAppId());
        AnalyticsHelper.sendEvent("push_token_update", bundle);
    }
}
