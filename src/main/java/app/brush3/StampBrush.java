package app.brush3;

import android.graphics.Bitmap;

import bitmapbrush.BitmapBrush;

/**
 * Stamps a soft brush-tip image, as a paint brush leaves it.
 */
public class StampBrush extends BitmapBrush {

    private final Bitmap stamp;

    public StampBrush(Bitmap stamp, int brushWidth, int brushHeight, int density) {
        super(brushWidth, brushHeight, density);
        this.stamp = stamp;
    }

    @Override
    protected Bitmap getStamp() {
        return stamp;
    }
}
