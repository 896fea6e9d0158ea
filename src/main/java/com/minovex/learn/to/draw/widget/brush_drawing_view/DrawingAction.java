/*
 * Snapshot of one drawing step for undo and redo: a bitmap, a copy of its rectangle, and two point
 * lists rebuilt as new DrawingPoint objects holding only x and y. Later edits to the caller's
 * lists or points therefore do not reach the record.
 */
package com.minovex.learn.to.draw.widget.brush_drawing_view;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;

import point.DrawingPoint;
import app.util2.CollectionUtils;

class DrawingAction {
    ArrayList<DrawingPoint> points = new ArrayList<>();
    ArrayList<DrawingPoint> auxPoints = new ArrayList<>();
    Bitmap bitmap;
    Rect rect;

    /**
     * Either point list may be null or empty, which leaves the matching list empty. The bitmap is
     * stored as passed.
     */
    DrawingAction(Bitmap bitmap, Rect rect, ArrayList<DrawingPoint> popPoint, ArrayList<DrawingPoint> originPoint) {
        this.bitmap = bitmap;
        this.rect = new Rect(rect);
        this.points.clear();
        if (!CollectionUtils.isEmpty(popPoint)) {
            for (DrawingPoint p : popPoint) {
                DrawingPoint point = new DrawingPoint();
                point.setX(p.getX());
                point.setY(p.getY());
                this.points.add(point);
            }
        }
        if (!CollectionUtils.isEmpty(originPoint)) {
            for (DrawingPoint p : originPoint) {
                DrawingPoint point = new DrawingPoint();
                point.setX(p.getX());
                point.setY(p.getY());
                this.auxPoints.add(point);
            }
        }
    }

    /**
     * Serves as the action's memory cost in the history. It counts only the bitmap, not the point
     * lists.
     */
    int getByteCount() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public String toString() {
        return "DrawingAction{" +
                "mBitmap=" + bitmap +
                ", mRect=" + rect +
                ", mPointArrayList=" + points +
                '}';
    }
}
