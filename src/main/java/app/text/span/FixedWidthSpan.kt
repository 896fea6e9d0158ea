/*
 * A span that reserves a fixed width in text and draws nothing. Its measure uses the same centring
 * offset as BitmapDrawableSpan to enlarge the line's ascent and descent for an object of the given
 * height. It does this only when verticalAdjust is at most kSpNoChange.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import androidx.annotation.CallSuper
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Handy wrapper class for fixed-width subclasses that would like a standard implementation for
 * their [measure] functions.
 */
internal class FixedWidthSpan(
    private val width: Int,
    private val height: Int,
    private val verticalAdjust: Int,
    private val referenceTextSize: Int
) : FontMetricsSpan() {
    private fun computeBaselineOffset(spHeight: Int, paint: Paint) =
        ((paint.ascent() + paint.descent()) / 2 *
                (if (referenceTextSize > 0) referenceTextSize / paint.textSize else 1f) -
                    (-spHeight / 2f))

    @CallSuper
    override fun measure(paint: Paint, text: CharSequence, start: Int, end: Int, fmi: FontMetricsInt?): Int {
        // A positive verticalAdjust leaves the metrics unchanged; the returned width is the same
        // either way.
        if (fmi != null && verticalAdjust <= kSpNoChange) {
            val baselineOffset = computeBaselineOffset(height, paint).roundToInt()

            val sTop = -height + baselineOffset
            val sBottom = height + sTop

            val oTop = fmi.top
            val oAscent = fmi.ascent
            val oDesc = fmi.descent
            val oBottom = fmi.bottom

            fmi.ascent = min(sTop, oAscent)
            fmi.descent = max(sBottom, oDesc)
            fmi.top = fmi.ascent + (oTop - oAscent)
            fmi.bottom = fmi.descent + (oBottom - oDesc)
        }
        return width
    }

    /**
     * Nothing is drawn, so the span only takes up space.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) = Unit
}
