/*
 * Stroke brush that erases: its CLEAR transfer mode wipes the pixels it strokes to transparent, so
 * color has no effect and setColor only logs a warning.
 */
package app.brush2;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

public class EraserBrush extends StrokeBrush {
    public EraserBrush(int brushSize, int startSeekBarPosition) {
        super(brushSize, startSeekBarPosition);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.paint.setColor(Color.WHITE);
    }

    @Override
    public void setColor(int strokeColor) {
        Log.w("Eraser", "Eraser does not has a color");
        return;
    }

}
