/*
 * Turns touch points from a PointBuffer into one Path. A down event restarts it with straight
 * segments, move and up events extend it with quadratic curves, and draw strokes it with the paint
 * from onBrushChanged.
 */
package app.brush2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.brush.AbstractBrush;
import app.brush.BrushRenderer;
import com.minovex.learn.to.draw.widget.brush_drawing_view.PointBuffer;

public class PathBrush implements BrushRenderer {
    public Path path = new Path();
    public Paint paint;
    protected float lastX;
    protected float lastY;

    @Override
    public void attachTo(PointBuffer buffer) {


        // count is in floats, with x and y interleaved, so the loops step by two and skip a lone
        // trailing value.
        int count = buffer.getCount();

        int action = buffer.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            path.reset();

            path.moveTo(buffer.points[0], buffer.points[1]);
            lastX = buffer.points[0];
            lastY = buffer.points[1];


            for (int i = 2; i + 1 < count; i += 2) {
                path.lineTo(buffer.points[i], buffer.points[i + 1]);
                lastX = buffer.points[i];
                lastY = buffer.points[i + 1];
            }
        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_MOVE) {
            for (int j = 0; j + 1< count; j += 2) {
                // The previous sample is the control point and the midpoint to the new one is the
                // end. From (0,0) toward (10,20) the curve ends at (5,10), which rounds corners
                // but leaves the path half a segment short of the latest point.
                path.quadTo(
                        lastX,
                        lastY,
                        (lastX + buffer.points[j]) / 2.0f,
                        (lastY + buffer.points[j + 1]) / 2.0f);


                lastX = buffer.points[j];
                lastY = buffer.points[j + 1];
            }


        }

    }

    @Override
    public void onBrushChanged(AbstractBrush brush) {
        this.paint = brush.getPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        // onBrushChanged must have run first so paint is set.
        canvas.drawPath(path, paint);
    }
}
