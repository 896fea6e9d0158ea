/*
 * Reusable flat array of x,y pairs, with the number of floats in use and the touch action of the
 * latest event.
 */
package com.minovex.learn.to.draw.widget.brush_drawing_view;

public class PointBuffer {
    public float[] points;
    private int count;
    private int action;

    public PointBuffer() {
        points = new float[20000];
    }

    void addPoint(float x, float y) {
        // Silently drops the pair once full: with 20000 floats, count stops at 19998, so the
        // buffer holds at most 9999 points.
        if (count + 1 < points.length - 1) {
            points[count++] = x;
            points[count++] = y;
        }
    }

    void reset() {
        this.count = 0;
    }

    public int getAction() {
        return action;
    }

    void setAction(int action) {
        this.action = action;
    }

    public int getCount() {
        return count;
    }
}
