/*
 * Keeps one process-wide provider that builds full-screen intents; getIntent passes its arguments
 * to that provider once setIntentProvider has registered one. The instance is created on first use
 * of get() through the nested holder class.
 */
package com.minovex.push.normalfloat;

import android.content.Context;
import android.content.Intent;

import remotepush.FullScreenIntentParams;

public class FullScreenIntentManager {

    private FullScreenIntentProvider mFullScreenIntentProvider;

    public static FullScreenIntentManager get() {
        return Holder.singleton;
    }

    public Intent getIntent(Context context, Intent originalIntent, FullScreenIntentParams fullScreenIntentParams) {
        if (mFullScreenIntentProvider != null) {
            return mFullScreenIntentProvider.getIntent(context, originalIntent, fullScreenIntentParams);
        }
        // With no provider registered, callers get a blank Intent with no action or component,
        // never null.
        return new Intent();
    }

    public void setIntentProvider(FullScreenIntentProvider FullScreenPopProvider) {
        mFullScreenIntentProvider = FullScreenPopProvider;
    }

    private static class Holder {

        private static final FullScreenIntentManager singleton = new FullScreenIntentManager();
    }

    private FullScreenIntentManager() {
    }
}
