/*
 * Sends a "push_click" event with the event id, type and push type through AnalyticsHelper.
 */
package com.minovex.push.report;

import android.os.Bundle;

import pushcore.AnalyticsHelper;

/**
 * Reports a notification click to the SDK's event sender.
 */
public class PushReporter {

    /**
     * All three values go in as strings under fixed keys; a null is passed on as it is.
     */
    public static void report(String eventId, String type, String pushType) {
        Bundle bundle = new Bundle();
        bundle.putString("event_id", eventId);
        bundle.putString("type", type);
        bundle.putString("push_type", pushType);
        AnalyticsHelper.sendEvent("push_click", bundle);
    }
}
