/*
 * Sets the paint's letter spacing, in ems, for both measuring and drawing, so layout and rendering
 * use the same spacing.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(
    private val spacing: Float
) : MetricAffectingSpan() {
    private fun applyLetterSpacing(paint: TextPaint) {
        paint.letterSpacing = spacing
    }

    override fun updateDrawState(paint: TextPaint) = applyLetterSpacing(paint)

    override fun updateMeasureState(paint: TextPaint) = applyLetterSpacing(paint)
}
