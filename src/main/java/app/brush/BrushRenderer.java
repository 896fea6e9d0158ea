/*
 * Contract for a renderer that takes points from a PointBuffer, follows brush changes and draws
 * onto a Canvas.
 */
package app.brush;

import android.graphics.Canvas;

import com.minovex.learn.to.draw.widget.brush_drawing_view.PointBuffer;

public interface BrushRenderer {
    public void attachTo(PointBuffer pointBuffer);

    public void onBrushChanged(AbstractBrush brush);

    public void draw(Canvas canvas);
}
