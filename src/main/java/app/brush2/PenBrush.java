/*
 * Stroke brush that applies any color passed to setColor straight to its paint.
 */
package app.brush2;

public class PenBrush extends StrokeBrush {

    public PenBrush(int brushSize, int startSeekBarPosition) {
        super(brushSize, startSeekBarPosition);
    }

    @Override
    public void setColor(int strokeColor) {
        this.paint.setColor(strokeColor);
    }

}
