/*
 * Draws a numbered circular badge centered on the canvas. setNumber stores the text and fill
 * color, measures the text and picks a contrasting text color. draw then paints the filled circle,
 * then the number if showText is set, then a ring if showBorder is set. Alpha, color filter and
 * the show flags are plain fields read at draw time. resetPaint rebuilds the shared Paint before
 * each layer, so settings never leak between layers.
 */
package app.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BadgeDrawable extends Drawable {
    private ColorFilter colorFilter;
    private boolean enabled = false;
    private final Path checkPath;
    private final int iconOffset;

    private PathMeasure pathMeasure;
    private Path scratchPath = new Path();
    private float progress;
    private RectF bounds = new RectF();
    private int alpha = 255;

    private String text;
    private int color;
    private int textColor;
    private float textWidth;
    private float textHeight;
    private Typeface typeface;
    private final int radius;
    private final int outerRadius;
    private final int innerRadius;
    private final int textSize;
    private final int padding;
    private final int iconPadding;
    private final int borderColor;
    private final int borderWidth;
    private final int strokeRadius;
    private final Paint paint = new Paint();

    private boolean showBorder;
    private boolean showIcon;
    private boolean showText;

    private float scale;
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#D8D8D8");

    public BadgeDrawable(BadgeConfig config) {
        this.textSize = config.textSize;
        this.radius = config.radius;
        this.outerRadius = config.outerRadius;
        this.borderColor = config.borderColor;
        this.innerRadius = config.innerRadius;
        this.borderWidth = config.borderWidth;
        this.checkPath = config.checkPath;
        this.iconPadding = config.iconPadding;
        this.padding = config.padding;

        this.iconOffset = padding / 2 + radius;
        // The ring's stroke is centered on this radius, so its inner edge lies padding/2 outside
        // the fill. Integer division applies: radius 20, borderWidth 4 and padding 6 give 20 + 2 +
        // 3 = 25, a stroke spanning 23 to 27, and a 3 px gap beyond the fill edge at 20.
        this.strokeRadius = radius + borderWidth / 2 + padding / 2;
        this.typeface = config.typeface;

        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        pathMeasure = new PathMeasure(checkPath, false);
    }

    // Dark text on light backgrounds, white text otherwise.
    private static int contrastColor(int color) {
        // Weighted channel sum, truncated to int. Yellow (255,255,0) gives 76.5 + 153 = 229.5,
        // truncated to 229, which is above 160, so dark text. Pure blue gives 25, so white text.
        int lum = (int)(Color.red(color) * 0.3 + Color.green(color) * 0.6 + Color.blue(color) * 0.1);
        if (lum > 160) {
            return Color.parseColor("#232323");
        }
        return Color.WHITE;
    }

    private void resetPaint() {
        // reset also clears text size, style and stroke width, so callers set those after this
        // call. Alpha, color filter and typeface are reapplied from the fields on every pass.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setAlpha(alpha);
        paint.setColorFilter(colorFilter);
        paint.setTypeface(typeface);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setNumber(int number, int color) {
        this.text = String.valueOf(number);
        this.color = color;

        // Resetting and sizing before measuring makes the width and height match the paint that
        // draw uses for the text.
        resetPaint();
        paint.setTextSize(textSize);
        this.textWidth = paint.measureText(text);
        // ascent is negative, so this sum is usually negative: ascent -20 and descent 5 give -15.
        this.textHeight = paint.descent() + paint.ascent();
        this.textColor = contrastColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Until setNumber runs there is no text or color, so the badge stays blank.
        if (text == null) {
            return;
        }

        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // Centers on the canvas size, not on getBounds.
        int centerX = canvasWidth / 2;
        int centerY = canvasHeight / 2;

        resetPaint();
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius, paint);

        if (showText) {
            float x = centerX - textWidth / 2f - 1;
            // Subtracting half a negative height moves the baseline down. With textHeight -15 the
            // baseline sits 7.5 px below center, so the glyphs straddle it. x is also shifted one
            // pixel left.
            float y = centerY - this.textHeight / 2f;

            resetPaint();
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            canvas.drawText(text, x, y, paint);
        }

        if (showBorder) {
            resetPaint();
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawCircle(centerX, centerY, strokeRadius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public static class BadgeConfig {
        public int textSize;
        public int radius;
        public int outerRadius;
        public int borderColor;
        public int innerRadius;
        public int borderWidth;
        public Path checkPath;
        public int iconPadding;
        public int padding;
        public Typeface typeface;
    }
}
