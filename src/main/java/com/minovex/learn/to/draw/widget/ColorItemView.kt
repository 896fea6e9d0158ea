/*
 * A custom View that draws a filled circle in the current color, sized to the smaller half-side of
 * the view. When drawPoint is true, it adds a white disc of half that radius with a light gray
 * disc of a third radius inside it.
 */
package com.minovex.learn.to.draw.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

open class ColorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Both properties invalidate on assignment, so setting them redraws the view.
     */
    var color: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    var drawPoint: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        // The color set here is overwritten at the start of every onDraw.
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = color

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        val cx = width / 2f
        val cy = height / 2f
        // An 80x60 view gives cx 40, cy 30 and a radius of 30.
        val radius = min(cx, cy)


        canvas.drawCircle(cx, cy, radius, paint)

        if (drawPoint) {
            paint.color = Color.WHITE
            canvas.drawCircle(cx, cy, radius / 2, paint)
            paint.color = Color.parseColor("#DCDCDC")
            canvas.drawCircle(cx, cy, radius / 3, paint)
        }

    }
}
