/*
 * Extension point that FullScreenIntentManager calls to build the intent to launch from the
 * incoming intent and its parameters.
 */
package com.minovex.push.normalfloat;

import android.content.Context;
import android.content.Intent;

import remotepush.FullScreenIntentParams;

public abstract class FullScreenIntentProvider {

    public abstract Intent getIntent(Context context, Intent originalIntent, FullScreenIntentParams fullScreenIntentParams);
}
