package image;

import android.graphics.Bitmap;

/**
 * Line art held as a decoded bitmap.
 */
public class BitmapImageSource implements ColorOriginImage {
    private final Bitmap bitmap;

    public BitmapImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
