/*
 * Base for stroke brushes: outlines with round caps and joins, a reported size doubled, and stroke
 * width refreshed from resolveSize on every setSize.
 */
package app.brush2;

import android.graphics.Paint;

import app.brush.AbstractBrush;

public abstract class StrokeBrush extends AbstractBrush {

    /**
     * Package-private, so only this package can construct it.
     */
    StrokeBrush(int brushSize, int startSeekBarPosition) {
        super(brushSize, startSeekBarPosition);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    public int getBrushSize() {
        return super.getBrushSize() * 2;
    }

    @Override
    public void setSize(int progress) {
        super.setSize(progress);

        this.paint.setStrokeWidth(resolveSize());
    }
}
