/*
 * Works out a scale and translation that centre a rectangle inside a parent of the given size with
 * a 10% margin, capped at a 10x zoom. The rect must already be in the parent's coordinates; the
 * centre values are only logged.
 */
package app.util

import android.graphics.RectF

import com.minovex.learn.to.draw.bean.ZoomValue

import logging.Logger2

import kotlin.math.min

object ZoomValueCalculator {

    private val TAG = ZoomValueCalculator::class.java.simpleName

    @JvmStatic
    fun calculateZoom(rectF: RectF, parentWidth: Int, parentHeight: Int): ZoomValue {
        val rectWidth = rectF.right - rectF.left
        val rectHeight = rectF.bottom - rectF.top
        Logger2.log(TAG, "rect width: $rectWidth, rect height: $rectHeight")
        // Calculate scaling factors to fill the view
        val scaleX = parentWidth / rectWidth
        val scaleY = parentHeight / rectHeight
        val zoomRatio = 10.0f
        // Choose the smaller scaling factor to ensure the rect fits fully in the view
        val scale = min(min(scaleX, scaleY),zoomRatio)
        val finalScale = scale - (scale / 100f) * 10.0f
        Logger2.log(TAG,"scaleX: $scaleX, scaleY: $scaleY")

        val zoomLayoutCenterX = parentWidth / 2f
        val zoomLayoutCenterY = parentHeight / 2f

        val contentCenterX = rectF.left + (rectWidth / 2f)
        val contentCenterY = rectF.top + (rectHeight / 2f)

        Logger2.log(TAG, "zoomLayoutCenterX: $zoomLayoutCenterX, zoomLayoutCenterY: $zoomLayoutCenterY")
        Logger2.log(TAG,"contentCenterX: $contentCenterX, contentCenterY: $contentCenterY")

        val widthAfter = parentWidth / finalScale
        val heightAfter = parentHeight / finalScale

        Logger2.log(TAG, "After scaling width: $widthAfter, height: $heightAfter")

        // At scale 1.8 the parent spans 1080 / 1.8 = 600 units, so the rect is shifted to sit 30
        // units in from each side.
        val diffX = (widthAfter - rectWidth) / 2f
        val diffY = (heightAfter - rectHeight) / 2f

        Logger2.log(TAG, "diffX: $diffX, diffY: $diffY")

// Calculate translation values to center the rect inside the view
        val translationX = -(rectF.left - diffX)
        val translationY = -(rectF.top - diffY)

        val zoomValue = ZoomValue(finalScale, translationX, translationY)

        return zoomValue
    }
}
