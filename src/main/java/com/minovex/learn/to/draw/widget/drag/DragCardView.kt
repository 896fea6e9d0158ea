/*
 * Makes a CardView draggable by routing its touch events through a DragHelper built on this view.
 * The rebound properties start with the helper's values and pass each new value on to it.
 */
package com.minovex.learn.to.draw.widget.drag

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator
import androidx.cardview.widget.CardView
import draghelper.DragHelper

/**
 * 可拖拽卡片
 */
class DragCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val dragHelper = DragHelper(context, this)

    /**
     * 是否需要弹回初始位置
     */
    var isRebound: Boolean = dragHelper.isRebound()
        set(value) {
            // The new value goes to the helper before it is cached. The getter reads only the
            // cached field.
            dragHelper.setRebound(value)
            field = value
        }

    /**
     * 回弹持续时间
     */
    var reboundDuration: Long = dragHelper.getReboundDuration()
        set(value) {
            dragHelper.setReboundDuration(value)
            field = value
        }

    /**
     * 回弹插值器
     */
    var reboundInterpolator: OvershootInterpolator = dragHelper.getReboundInterpolator()
        set(value) {
            dragHelper.setReboundInterpolator(value)
            field = value
        }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // If the helper returns false, dispatch stops here, so children and onTouchEvent never see
        // that event.
        return if (dragHelper.dispatchTouchEvent(event)) {
            super.dispatchTouchEvent(event)
        } else {
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The helper alone decides whether the event is consumed. CardView's own handling is not
        // called.
        return dragHelper.onTouchEvent(event)
    }

}
