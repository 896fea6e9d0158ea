package com.minovex.adsdk.common;

import android.os.Bundle;

/**
 * Receives the SDK's statistics events and event properties.
 */
public interface IEventListener {
    void sendEvent(String eventName, Bundle bundle);

    void setEventProperty(String key, String value);
}
