package app.pushutil;

import android.os.Bundle;

import pushcore.AnalyticsHelper;

/**
 * Reports a local push that could not be shown, with its reason code.
 */
public class PushEventReporter {

    public static void reportFailure(String pushId, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("push_id", pushId);
        bundle.putInt("code", code);
        AnalyticsHelper.sendEvent("local_push_show_fail", bundle);
    }
}
