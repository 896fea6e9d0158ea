package bitmapbrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import app.brush.AbstractBrush;

/**
 * A brush that stamps a small image along the stroke. The stamp is tinted with the brush color
 * and drawn size pixels wide; density stamps are laid per stamp width.
 */
public abstract class BitmapBrush extends AbstractBrush {

    protected final int density;
    private final RectF mDst = new RectF();

    protected BitmapBrush(int brushWidth, int brushHeight, int density) {
        super(brushWidth, brushHeight);
        this.density = density < 1 ? 1 : density;
        paint.setFilterBitmap(true);
    }

    /**
     * The image stamped at each point.
     */
    protected abstract Bitmap getStamp();

    @Override
    public void setColor(int color) {
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Distance between two stamps.
     */
    public float getSpacing() {
        float spacing = (float) resolveSize() / density;
        return spacing < 1 ? 1 : spacing;
    }

    public void stamp(Canvas canvas, float x, float y) {
        Bitmap stamp = getStamp();
        if (stamp == null) {
            return;
        }
        float half = resolveSize() / 2f;
        mDst.set(x - half, y - half, x + half, y + half);
        canvas.drawBitmap(stamp, null, mDst, paint);
    }
}
