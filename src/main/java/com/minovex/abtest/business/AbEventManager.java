/*
 * Builds a Bundle of event fields and passes it, under a fixed event name, to the event callback
 * held in the init params. checkNecessaryParams requires that callback. Dyeing events carry tag
 * and name; init events carry success and both tag lists.
 */
package com.minovex.abtest.business;

import android.os.Bundle;

import com.minovex.abtest.model.AbInitParams;

/**
 * Sends the SDK's events through the app's event callback.
 */
public class AbEventManager {

    public static void sendDyeingEvent(AbInitParams initParams, String tag, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("name", name);
        initParams.getEventCallback().sendEvent("abtest_dyeing", bundle);
    }

    public static void sendInitEvent(AbInitParams initParams, boolean success, String dyeingTag, String allTag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", success);
        bundle.putString("abTestTag", dyeingTag);
        bundle.putString("abTestAllTag", allTag);
        initParams.getEventCallback().sendEvent("abtest_init", bundle);
    }
}
