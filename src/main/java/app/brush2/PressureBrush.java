/*
 * Path brush that thins touch samples by distance. Each move or up event rebuilds the whole path
 * from the buffer, keeping points far enough from the last kept one. setPressure picks that
 * distance from the pen pressure.
 */
package app.brush2;

import android.view.MotionEvent;

import com.minovex.learn.to.draw.widget.brush_drawing_view.PointBuffer;

public class PressureBrush extends PathBrush {
    private float pressure = 1.f;
    private int minDistance = 20;
    /**
     * These are parallel arrays with ascending thresholds: a pressure below pressureThresholds[i]
     * maps to distance pressureWidths[i].
     */
    private float[] pressureThresholds = new float[] {1.5f, 2.5f, 4.9f, 5.7f, 10.0f};
    private float[] pressureWidths = new float[] { 50, 30, 15, 9, 6};

    @Override
    public void attachTo(PointBuffer buffer) {
        int count = buffer.getCount();

        int action = buffer.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            path.reset();

            path.moveTo(buffer.points[0], buffer.points[1]);


            for (int i = 2; i + 1 < count; i += 2) {
                path.lineTo(buffer.points[i], buffer.points[i + 1]);
            }

            // Unlike PathBrush, the last point is set to the first sample, not the final one.
            lastX = buffer.points[0];
            lastY = buffer.points[1];
        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_MOVE) {
            // Fewer than three floats means at most one point, with nothing to curve toward.
            if (count < 3) return;

            // Rebuild the whole stroke, skipping points closer than minDistance except the last two.
            path.reset();
            path.moveTo(buffer.points[0], buffer.points[1]);
            lastX = buffer.points[0];
            lastY = buffer.points[1];


            for (int j = 0; j + 1< count; j += 2) {
                // A point is kept when it moves more than minDistance on either axis, or when it
                // is one of the last two points, so the curve still heads toward the latest touch.
                if (j == count -2 || j == count - 4 || Math.abs(lastX - buffer.points[j]) > minDistance || Math.abs(lastY - buffer.points[j + 1]) > minDistance) {
                    path.quadTo(lastX, lastY, (lastX + buffer.points[j]) / 2.0f, (lastY + buffer.points[j + 1]) / 2.0f);
                    lastX = buffer.points[j];
                    lastY = buffer.points[j + 1];
                }
            }


        }
    }

    // Higher pressure lowers the minimum distance between kept points.
    public void setPressure(float pressure) {
        this.pressure = pressure;
        // The first threshold above the pressure wins. 3.0 passes 1.5 and 2.5 and stops at 4.9,
        // giving 15. A pressure of 10.0 or more matches none and falls through to 1.
        for (int i = 0; i < pressureThresholds.length; i++) {
            if (pressure < pressureThresholds[i]) {
                this.minDistance = (int) pressureWidths[i];
                return;
            }
        }

        minDistance = 1;
    }
}
