package events;

import android.os.Bundle;

import pushcore.AnalyticsHelper;

/**
 * Events of the notification permission dialog, sent through the push SDK's event sender.
 */
public class PushEventTracker {

    /**
     * @param isClickPositive 1 for the allow button, 0 for cancel
     */
    public static void trackGuideBtnClick(int isClickPositive) {
        Bundle bundle = new Bundle();
        bundle.putInt("positive", isClickPositive);
        AnalyticsHelper.sendEvent("push_permission_guide_click", bundle);
    }

    /**
     * @param result 1 when granted, 0 when not
     */
    public static void trackPermissionResult(int result) {
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        AnalyticsHelper.sendEvent("push_permission_result", bundle);
    }
}
