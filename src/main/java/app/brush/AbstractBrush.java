/*
 * Base for brushes: owns an anti-aliased, dithered Paint plus a size and a scale, and clamps the
 * stored width and height to at least 1. Subclasses supply setColor and may override resolveSize
 * to change what getBrushSize reports.
 */
package app.brush;

import android.graphics.Paint;

public abstract class AbstractBrush {
    protected Paint paint;
    protected float scale = 1f;

    protected int size;
    private int brushWidth;
    private int brushHeight;

    protected AbstractBrush(int brushWidth, int brushHeight) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.brushWidth = brushWidth;
        if (brushWidth < 1) {
            this.brushWidth = 1;
        }
        this.brushHeight = brushHeight;
        if (brushHeight < 1) {
            this.brushHeight = 1;
        }
    }

    public Paint getPaint() {
        return paint;
    }

    public int getBrushSize() {
        return resolveSize();
    }

    protected int resolveSize() {
        return size;
    }

    public float getScaleFactor() {
        // Size divided by five, floored at 1: size 12 gives 2.4, while size 3 gives 0.6, which is
        // returned as 1.
        float factor = size / 5F;
        return factor > 1 ? factor : 1;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public abstract void setColor(int color);
}
