/*
 * Wraps one bitmap for GestureImageView.setImage; outside the package, ImageSourceFactory builds
 * it.
 */
package com.minovex.color.fill.view.gestures;

import android.graphics.Bitmap;

/**
 * The image a GestureImageView shows.
 */
public class ImageSource {
    private final Bitmap bitmap;

    ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
