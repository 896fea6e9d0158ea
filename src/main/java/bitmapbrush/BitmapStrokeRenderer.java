/*
 * Turns a stroke's touch points into evenly spaced brush stamps on an off-screen bitmap, which
 * draw then paints onto the target canvas. setBitmap and onBrushChanged must both have run before
 * attachTo draws anything. lastX, lastY and leftover persist between calls, so one stroke can
 * arrive over several buffers.
 */
package bitmapbrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;

import app.brush.AbstractBrush;
import app.brush.BrushRenderer;
import com.minovex.learn.to.draw.widget.brush_drawing_view.PointBuffer;

/**
 * Stamps a bitmap brush along the stroke into the stroke buffer; the buffer is cleared when a
 * stroke begins and drawn over the layer while the stroke goes on.
 */
public class BitmapStrokeRenderer implements BrushRenderer {

    private Bitmap bitmap;
    private Canvas canvas;
    private BitmapBrush brush;
    private float lastX;
    private float lastY;
    private float leftover;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.canvas = bitmap == null ? null : new Canvas(bitmap);
    }

    @Override
    public void attachTo(PointBuffer buffer) {
        // Count is in floats, x and y interleaved, so under 2 means not even one point.
        if (canvas == null || brush == null || buffer.getCount() < 2) {
            return;
        }
        int i = 0;
        // Only a down event clears the bitmap and restarts; any other action continues from the
        // last point of the previous call.
        if (buffer.getAction() == MotionEvent.ACTION_DOWN) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            lastX = buffer.points[0];
            lastY = buffer.points[1];
            leftover = 0;
            brush.stamp(canvas, lastX, lastY);
            i = 2;
        }
        float spacing = brush.getSpacing();
        for (; i + 1 < buffer.getCount(); i += 2) {
            float x = buffer.points[i];
            float y = buffer.points[i + 1];
            float dx = x - lastX;
            float dy = y - lastY;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            // stamps keep an even spacing across segments
            float d = spacing - leftover;
            // Example: spacing 10, leftover 4, segment 15 long: d starts at 6, stamps at 6, stops
            // at 16, leaving leftover 9, so the next segment stamps first at 1. Leftover always
            // stays below spacing, so d is positive and a zero-length segment skips the loop
            // without dividing by zero.
            while (d <= distance) {
                float t = d / distance;
                brush.stamp(canvas, lastX + dx * t, lastY + dy * t);
                d += spacing;
            }
            leftover = distance - (d - spacing);
            lastX = x;
            lastY = y;
        }
    }

    @Override
    public void onBrushChanged(AbstractBrush brush) {
        // Only BitmapBrush instances may be passed; any other brush throws ClassCastException.
        this.brush = (BitmapBrush) brush;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
