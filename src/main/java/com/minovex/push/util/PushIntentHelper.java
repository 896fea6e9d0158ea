package com.minovex.push.util;

import android.content.Intent;

/**
 * The extras a remote notification's intents carry.
 */
public class PushIntentHelper {

    public static final String EXTRA_HMS_ID = "hms_id";

    public static String getHmsId(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_HMS_ID);
    }
}
