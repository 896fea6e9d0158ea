/*
 * Draws a quadratic Bézier from the previous midpoint, pulled toward the previous touch point, to
 * the midpoint between that point and the new one, with samples about spacing apart. reset must be
 * called before each stroke so that its first point is written unchanged.
 */
package com.minovex.learn.to.draw.widget.brush_drawing_view;

// Smooths touch points with quadratic curves, writing them into a PointBuffer
class PointSmoother {
    private float spacing;
    private float[] lastControl;
    private float[] lastPoint;

    void addPoint(float x, float y, PointBuffer buffer) {
        if (lastControl == null) {
            lastControl = new float[]{x, y};
            lastPoint = new float[]{x, y};
            buffer.addPoint(x, y);
        } else {
            float cx = (lastPoint[0] + x) / 2f, cy = (lastPoint[1] + y) / 2f;
            float dx = cx - lastControl[0], dy = cy - lastControl[1];
            // Example: from (0,0) via (10,0) to the midpoint (10,5), the length is about 11.18.
            // With spacing 5 that gives 3 segments: two interior samples, the first at (5.56,
            // 0.56), plus the midpoint itself.
            int segments = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy) / spacing);

            for (int i = 1; i < segments; i++) {
                float alpha = (float) i / segments;
                float alphaPow = alpha * alpha;
                float oneMinusAlpha = 1 - alpha;
                float oneMinusAlphaPow = oneMinusAlpha * oneMinusAlpha;

                float x0 = alphaPow * cx + 2 * alpha * oneMinusAlpha * lastPoint[0] + oneMinusAlphaPow * lastControl[0];
                float y0 = alphaPow * cy + 2 * alpha * oneMinusAlpha * lastPoint[1] + oneMinusAlphaPow * lastControl[1];
                buffer.addPoint(x0, y0);
            }

            buffer.addPoint(cx, cy);
            lastControl[0] = cx;
            lastControl[1] = cy;
            lastPoint[0] = x;
            lastPoint[1] = y;
        }
    }

    void reset() {
        lastControl = lastPoint = null;
    }

    void setSpacing(float v) {
        this.spacing = v;
    }
}
