package com.minovex.abtest.model;

import android.content.Context;

import com.minovex.abtest.util.AbSharedUtil;

/**
 * Records the tag an experiment was dyed with, so the user keeps hitting it.
 */
public class AbKeepHittingData {

    public static void markKeepHittingDyeing(Context context, String name, String tag) {
        AbSharedUtil.setStringValue(context, "abtest-keep_hitting_" + name, tag);
    }
}
