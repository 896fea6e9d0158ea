/*
 * A custom View that fills an upward-pointing triangle, with its base along the bottom edge and
 * its apex at the top center. The color is set through setColor.
 */
package com.minovex.learn.to.draw.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class CustomIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    init {
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // The path is reset on every draw, so a resized view does not add to the segments from the
        // previous draw.
        path.reset()
        path.moveTo(0f, height)
        path.lineTo(width / 2f, 0f)
        path.lineTo(width, height)
        path.close()

        canvas.drawPath(path, paint)
    }

    /**
     * The color is stored directly in the paint, and onDraw never resets it.
     */
    fun setColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

}
