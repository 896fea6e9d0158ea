/*
 * A replacement span that draws a bitmap inline in text, which can be tinted and scaled. The
 * constructor sets the drawable bounds once. measure reports the bounds' right edge as the advance
 * width, and when width is not positive it enlarges the line's font metrics to fit the image. draw
 * places the image with the same baseline offset, so the space reserved and the painted position
 * agree.
 */
package app.text.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.ColorInt
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The drawable may be anchored to the baseline (if anchorPoint=[Alignment.BASELINE]) or to the
 * bottom of the line (if anchorPoint=[Alignment.LINE_BOTTOM]).
 */
internal class BitmapDrawableSpan(
        context: Context,
        bitmap: Bitmap,
        private val width: Int,
        private val referenceTextSize: Int,
        boundsWidth: Int,
        boundsHeight: Int,
        @ColorInt tint: Int?,
        tintMode: PorterDuff.Mode,
        scaleToFit: Boolean,
        private val anchorPoint: Alignment
) : FontMetricsSpan() {
    enum class Alignment {
        BASELINE, LINE_BOTTOM
    }

    private val drawable = BitmapDrawable(context.resources, bitmap)

    init {
        // With scaleToFit, both sides are divided by the larger of the bitmap-to-bounds ratios, so
        // the image fits inside the bounds and keeps its aspect ratio. A non-positive bound counts
        // as ratio 1. Example: a 200x100 bitmap in 50x50 bounds gives ratios 4 and 2, so the
        // bounds become 50x25.
        if (scaleToFit) {
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height

            // fill width/height
            var divisor = max(
                if (boundsWidth > 0) (bitmapWidth.toFloat() / boundsWidth) else 1f, if (boundsHeight > 0) (bitmapHeight.toFloat() / boundsHeight) else 1f
            )

            drawable.setBounds(
                0, 0,
                (if (bitmapWidth > 0 && divisor != 0f) bitmapWidth / divisor else 0f).toInt(),
                (if (bitmapHeight > 0 && divisor != 0f) bitmapHeight / divisor else 0f).toInt()
            )
        } else {
            drawable.setBounds(0, 0, boundsWidth, boundsHeight)
        }
        if (tint != null) drawable.colorFilter = PorterDuffColorFilter(tint, tintMode)
    }

    /**
     * Centres the image on the text. It takes the midpoint of ascent and descent (negative, above
     * the baseline), scales it by referenceTextSize/textSize when a reference size is set, and
     * adds half the image height. Example: ascent -30, descent 10 and height 20 give -10 + 10 = 0.
     */
    private fun computeBaselineOffset(spHeight: Int, paint: Paint) =
        ((paint.ascent() + paint.descent()) / 2 *
                (if (referenceTextSize > 0) referenceTextSize / paint.textSize else 1f) -
                    (-spHeight / 2f))

    override fun measure(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fmi: Paint.FontMetricsInt?
    ): Int {
        if (fmi != null && width <= 0) {
            // bounds start at the origin
            drawable.bounds.top.compareTo(0)

            val sHeight = drawable.bounds.height()
            val baselineOffset = computeBaselineOffset(sHeight, paint).roundToInt()

            // For LINE_BOTTOM the image is moved down by the original line bottom, which is read
            // before fmi changes.
            val sTop = -sHeight + baselineOffset + if (anchorPoint == Alignment.BASELINE) 0 else fmi.bottom
            val sBottom = sHeight + sTop

            val oTop = fmi.top
            val oAscent = fmi.ascent
            val oDesc = fmi.descent
            val oBottom = fmi.bottom

            // Ascent and descent only grow to include the image; top and bottom keep their
            // previous distance from them.
            fmi.ascent = min(sTop, oAscent)
            fmi.descent = max(sBottom, oDesc)
            fmi.top = fmi.ascent + (oTop - oAscent)
            fmi.bottom = fmi.descent + (oBottom - oDesc)
        }
        return drawable.bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.save()
        val baseline = when (anchorPoint) {
            Alignment.BASELINE -> y
            Alignment.LINE_BOTTOM -> bottom
        }
        // Because bounds start at 0, bounds.bottom is the image height, so the top here matches
        // the top computed in measure. save and restore keep the translation from affecting later
        // drawing.
        canvas.translate(x, baseline - drawable.bounds.bottom.toFloat() + computeBaselineOffset(drawable.bounds.height(), paint))
        drawable.draw(canvas)
        canvas.restore()
    }
}
