/*
 * Holds an event name with its Bundle and passes both to an AbTestManager.EventCallback on send; a
 * null callback makes send do nothing.
 */
package com.minovex.abtest.model;

import android.os.Bundle;

import com.minovex.abtest.AbTestManager;

public class AbEvent {
    private final String eventName;
    private final Bundle bundle;

    public AbEvent(String eventName, Bundle bundle) {
        this.eventName = eventName;
        this.bundle = bundle;
    }

    public void send(AbTestManager.EventCallback callback) {
        if (callback != null) {
            callback.sendEvent(eventName, bundle);
        }
    }
}
