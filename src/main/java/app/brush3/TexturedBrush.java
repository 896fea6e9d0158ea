package app.brush3;

import android.graphics.Bitmap;

import bitmapbrush.BitmapBrush;

/**
 * Stamps a texture image (pencil grain, pastel pattern) tinted with the brush color.
 */
public class TexturedBrush extends BitmapBrush {

    private final Bitmap texture;

    public TexturedBrush(Bitmap texture, int brushWidth, int brushHeight, int density) {
        super(brushWidth, brushHeight, density);
        this.texture = texture;
    }

    @Override
    protected Bitmap getStamp() {
        return texture;
    }
}
