/*
 * Draws a 64-pixel stamp once in the constructor, and getStamp returns that same bitmap every
 * time. The base class always receives 4 as its third argument; only the dot count is up to the
 * caller.
 */
package app.brush3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

import bitmapbrush.BitmapBrush;

/**
 * A marker-like brush: stamps a disc sprinkled with dots; dots is their number.
 */
public class DotBrush extends BitmapBrush {

    private static final int STAMP_SIZE = 64;
    private final Bitmap stamp;

    public DotBrush(int brushWidth, int brushHeight, int dots) {
        super(brushWidth, brushHeight, 4);
        stamp = Bitmap.createBitmap(STAMP_SIZE, STAMP_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(stamp);
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.BLACK);
        dotPaint.setAlpha(160);
        // A translucent black disc (alpha 160 of 255) fills the whole stamp before the dots are
        // drawn on top at full alpha.
        canvas.drawCircle(STAMP_SIZE / 2f, STAMP_SIZE / 2f, STAMP_SIZE / 2f, dotPaint);
        dotPaint.setAlpha(255);
        // a fixed seed gives every marker stroke the same grain
        Random random = new Random(dots);
        for (int i = 0; i < dots; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Taking the square root of a uniform value spreads the dots evenly over the disc's
            // area instead of crowding its centre. The radius ranges from 0 up to 32.
            double radius = Math.sqrt(random.nextDouble()) * STAMP_SIZE / 2;
            // Each dot has radius 3. A dot centred near the rim extends a little past the disc,
            // and the part outside the 64x64 bitmap is cut off.
            canvas.drawCircle((float) (STAMP_SIZE / 2 + Math.cos(angle) * radius),
                    (float) (STAMP_SIZE / 2 + Math.sin(angle) * radius), 3, dotPaint);
        }
    }

    @Override
    protected Bitmap getStamp() {
        return stamp;
    }
}
