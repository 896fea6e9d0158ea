/*
 * Builds an ImageSource from code outside the gestures package.
 */
package com.minovex.color.fill.view.gestures;

import android.graphics.Bitmap;

public class ImageSourceFactory {

    public static ImageSource fromBitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }
}
