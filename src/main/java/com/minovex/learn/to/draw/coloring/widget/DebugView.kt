/*
 * Draws yellow 1dp outlines for each rectangle and yellow 2dp dots for each point held in its two
 * lists, after the view's normal drawing.
 */
package com.minovex.learn.to.draw.coloring.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 用于调试view
 */
class DebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rectangles: MutableList<RectF> = ArrayList()
    private var points: MutableList<PointF> = ArrayList()

    init {
        strokePaint.color = Color.YELLOW
        strokePaint.style = Paint.Style.STROKE
        // One density unit gives a 1dp outline, for example 3 pixels wide on a screen with density
        // 3.
        strokePaint.strokeWidth = resources.displayMetrics.density
        fillPaint.color = Color.YELLOW
        fillPaint.style = Paint.Style.FILL
        // drawPoint uses the stroke width as the dot size, so each point is 2dp across, for
        // example 6 pixels at density 3.
        fillPaint.strokeWidth = 2 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rectangles.let {
            for (rect in it) {
                canvas.drawRect(rect, strokePaint)
            }
        }

        points.let {
            for (point in it) {
                canvas.drawPoint(point.x, point.y, fillPaint)
            }
        }
    }
}
