package com.minovex.learnings.utils;

import android.content.Context;

public class DeviceUtil {

    /**
     * dp to pixels at the screen's density, rounded.
     */
    public static int getPxFromDP(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
