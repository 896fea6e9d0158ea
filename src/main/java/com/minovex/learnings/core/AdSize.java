/*
 * Immutable dp width and height for an ad slot, with BANNER (320x50) and SCREEN (720x1280)
 * presets. The pixel getters convert each dimension through DeviceUtil for the given context,
 * recomputing on every call.
 */
package com.minovex.learnings.core;

import android.content.Context;

import com.minovex.learnings.utils.DeviceUtil;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SCREEN = new AdSize(720, 1280);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public final int getHeight() {
        return mHeight;
    }

    public final int getHeightInPixels(Context context) {
        return DeviceUtil.getPxFromDP(context, getHeight());
    }

    public final int getWidth() {
        return mWidth;
    }

    public final int getWidthInPixels(Context context) {
        return DeviceUtil.getPxFromDP(context, getWidth());
    }
}
