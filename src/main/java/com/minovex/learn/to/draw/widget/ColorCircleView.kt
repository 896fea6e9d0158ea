/*
 * A custom View that draws two centered circles: a stroked ring sized to the view's bounds, and a
 * filled circle of fixed radius on top of it. All four values come from XML attributes and can be
 * changed later through setters that invalidate. One Paint is shared, so each draw method sets its
 * own color and style before drawing.
 */
package com.minovex.learn.to.draw.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import drawing.lessons.sketch.how.to.draw.portrait.R
import kotlin.math.min

open class ColorCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * fill circle radius = 0f
     */
    private var radius = 0f

    @ColorInt
    private var color = Color.WHITE

    private var strokeWidth = 0f

    @ColorInt
    private var strokeColor = Color.WHITE

    init {
        val styled =
            context.obtainStyledAttributes(attrs, R.styleable.ColorCircleView, 0, 0)
        // getDimension returns pixels. A default stroke width of 0 draws a one-pixel hairline in
        // STROKE style, not nothing.
        radius = styled.getDimension(R.styleable.ColorCircleView_loD_color_circle_rad, 0f)
        color = styled.getColor(R.styleable.ColorCircleView_loD_color_circle_color, Color.WHITE)
        strokeWidth = styled.getDimension(R.styleable.ColorCircleView_loD_color_circle_stroke_width, 0f)
        strokeColor = styled.getColor(R.styleable.ColorCircleView_loD_color_circle_stroke_color, Color.WHITE)
        // The TypedArray is recycled only after every attribute has been read from it.
        styled.recycle()
    }

    private fun drawFill(canvas: Canvas, centerX: Float, centerY: Float) {
        paint.color = color
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    private fun drawStroke(canvas: Canvas, centerX: Float, centerY: Float) {
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // The ring's radius is inset by half the stroke width so the stroke stays inside the view.
        // For a 100x100 view with stroke 4 and no padding, the radius is 50 - 2 = 48. Adding 10
        // left and 10 right padding gives 48 - 20 = 28.
        canvas.drawCircle(
            centerX,
            centerY,
            min(
                centerX - strokeWidth / 2f - paddingLeft - paddingRight,
                centerY - strokeWidth / 2f - paddingTop - paddingBottom
            ),
            paint
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = measuredWidth / 2f
        val centerY = measuredHeight / 2f
        // The stroke is drawn first, so a fill radius larger than the ring's inner edge paints
        // over the ring.
        drawStroke(canvas, centerX, centerY)
        drawFill(canvas, centerX, centerY)
    }

    /**
     * Each setter invalidates so the new value shows on the next draw.
     */
    open fun setColor(@ColorInt color: Int) {
        this.color = color
        this.invalidate()
    }

    open fun setRadius(radius: Float) {
        this.radius = radius
        this.invalidate()
    }

    open fun setStrokeColor(@ColorInt strokeColor: Int) {
        this.strokeColor = strokeColor
        this.invalidate()
    }

    open fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        this.invalidate()
    }

}
