/*
 * Reads and styles the drawn content of a Lottie animation and maps between drawable and view
 * coordinates. Shape groups are walked through readField, which reaches library fields by
 * reflection: getChildren lists a group's contents and getPaint takes a content's paint, and the
 * fill, colour and stroke lookups build on these. The geometry methods read the view's image
 * matrix scale and assume the image is centred in the layout. computeFitTransform builds on
 * getImageScaleAndOffset to turn a drawable rectangle into a zoom scale and translation.
 */
package app.util

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import androidx.annotation.ColorInt

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.animation.content.BaseStrokeContent
import com.airbnb.lottie.animation.content.Content
import com.airbnb.lottie.animation.content.ContentGroup
import com.airbnb.lottie.animation.content.FillContent
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.model.layer.BaseLayer
import com.airbnb.lottie.model.layer.ShapeLayer
import com.airbnb.lottie.value.LottieValueCallback

object LottieShapeUtils {

    private val TAG = LottieShapeUtils::class.java.simpleName

    @JvmStatic
    @ColorInt
    fun getGroupColor(group: ContentGroup, @ColorInt defaultColor: Int): Int {
        val paint = findFillPaint(group)
        // Falls back to defaultColor when no fill exists at any depth.
        return paint?.color ?: defaultColor
    }

    @JvmStatic
    fun computeImageBounds(
        lottieAnimationView: LottieAnimationView,
        layoutWidth: Int,
        layoutHeight: Int
    ): RectF {
        val originalWidth = lottieAnimationView.drawable.bounds.width()
        val originalHeight = lottieAnimationView.drawable.bounds.height()
        val matrix = lottieAnimationView.imageMatrix
        val values = FloatArray(10)
        matrix.getValues(values)
        val scaleX = values[Matrix.MSCALE_X]
        val scaleY = values[Matrix.MSCALE_Y]
        // Example: a 100x200 drawable at matrix scale 2 is 200x400 on screen; in a 300x500 layout
        // the offsets are 50 and 50, giving RectF(50, 50, 250, 450).
        val imageWidth = (originalWidth * scaleX).toInt()
        val imageHeight = (originalHeight * scaleY).toInt()
        val offsetX = (layoutWidth - imageWidth) / 2.0f
        val offsetY = (layoutHeight - imageHeight) / 2.0f
        return RectF(
            offsetX,
            offsetY,
            offsetX + imageWidth,
            offsetY + imageHeight
        )
    }

    /**
     * Recursively searches the group tree for a fill paint.
     */
    @JvmStatic
    fun findFillPaint(group: ContentGroup): Paint? {
        // Direct fills are checked before any subgroup, so a fill at this level wins over deeper
        // ones; subgroups are then searched depth-first in order.
        getChildren(group).forEach { item ->
            if (item is FillContent) {
                return getPaint(item)
            }
        }
        getChildren(group).forEach { item ->
            if (item is ContentGroup) {
                findFillPaint(item)?.let { return it }
            }
        }
        return null
    }

    /**
     * Returns the path of the group at the given 1-based index, or null.
     */
    @JvmStatic
    fun getPathAt(
        contentItems: List<Content>?,
        pathIndex: Int
    ): Path? {
        // A pathIndex of 0 or less, or past the end, gives null, as does an item that is not a
        // group.
        val targetIndex = pathIndex - 1 // Convert to 0-based indexing
        contentItems?.let {
            if (targetIndex in it.indices) {
                val contentItem = it[targetIndex]
                if (contentItem is ContentGroup) {
                    return contentItem.path
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getImageScaleAndOffset(lottieAnimationView: LottieAnimationView, layoutWidth: Int, layoutHeight: Int): FloatArray {
        val originalWidth = lottieAnimationView.drawable.bounds.width()
        val originalHeight = lottieAnimationView.drawable.bounds.height()
        val matrix = lottieAnimationView.imageMatrix
        val values = FloatArray(10)
        matrix.getValues(values)

        val scaleX = values[Matrix.MSCALE_X]
        val scaleY = values[Matrix.MSCALE_Y]

        val imageWidth = (originalWidth * scaleX).toInt()
        val imageHeight = (originalHeight * scaleY).toInt()
        // 计算缩放系数
        val scaleFactorX = originalWidth.toFloat() / imageWidth
        // These are the inverse of the matrix scale, measured on the truncated pixel size: a
        // 100-pixel width drawn at scale 2 gives 100 / 200 = 0.5.
        val scaleFactorY = originalHeight.toFloat() / imageHeight
        // 计算图像的偏移量
        val offsetX = (layoutWidth - imageWidth) / 2.0f
        val offsetY = (layoutHeight - imageHeight) / 2.0f
        return floatArrayOf(scaleFactorX, scaleFactorY, offsetX, offsetY)
    }

    @JvmStatic
    fun getStrokeWidthOrDefault(group: ContentGroup, defaultWidth: Float): Float {
        val strokeWidth = findStrokeWidth(group, defaultWidth)
        // Non-positive widths count as missing and give the default.
        if (strokeWidth <= 0) {
            return defaultWidth
        }
        return strokeWidth
    }

    private fun findStrokeWidth(group: ContentGroup, defaultWidth: Float): Float {
        getChildren(group).forEach { item ->
            if (item is BaseStrokeContent) {
                // Example at density 2: a paint width of 8 becomes 8 / 2 * 1.2 = 4.8.
                val scaleFactor = 1f + 0.1f * ScreenUtils.density
                return getPaint(item).strokeWidth / ScreenUtils.density * scaleFactor
            }
        }
        getChildren(group).forEach { item ->
            if (item is ContentGroup) {
                // NaN marks "not found" in subgroups, so the search goes on to the next group
                // instead of stopping at a real default value.
                val width = findStrokeWidth(item, Float.NaN)
                if (!width.isNaN()) {
                    return width
                }
            }
        }
        return defaultWidth
    }

    @JvmStatic
    fun computeFitTransform(
        lottieAnimationView: LottieAnimationView,
        layoutWidth: Int,
        layoutHeight: Int,
        outRect: RectF,
        minBorderPercent: Float,
    ): FloatArray {
        val scaleAndOffset = getImageScaleAndOffset(lottieAnimationView, layoutWidth, layoutHeight)
        val scaleFactorX = scaleAndOffset[0]
        val scaleFactorY = scaleAndOffset[1]
        val offsetX = scaleAndOffset[2]
        val offsetY = scaleAndOffset[3]

        // Dividing by the inverse factor applies the matrix scale, then the centring offset moves
        // the rect into view coordinates; outRect is changed in place, so the caller sees view
        // coordinates afterwards.
        outRect.left = outRect.left / scaleFactorX + offsetX
        outRect.right = outRect.right / scaleFactorX + offsetX
        outRect.top = outRect.top / scaleFactorY + offsetY
        outRect.bottom = outRect.bottom / scaleFactorY + offsetY

        val outRectWidth = outRect.right - outRect.left
        val outRectHeight = outRect.bottom - outRect.top

        // Calculate scaling factors to fill the view
        val scaleXToFit = layoutWidth / outRectWidth
        val scaleYToFit = layoutHeight / outRectHeight

        // Choose the smaller scaling factor to ensure the rect fits fully in the view
        val scaleToFit = minOf(scaleXToFit, scaleYToFit).coerceAtMost(10f)
        // Shrinks the scale by minBorderPercent percent: with 5 and 10, the result is 4.5.
        val adjustedScaleForMinBorder = scaleToFit - (scaleToFit / 100f) * minBorderPercent

        // Calculate translation values to center the rect inside the view
        val translationX = -(outRect.left - ((layoutWidth / adjustedScaleForMinBorder) - outRectWidth) / 2f)
        val translationY = -(outRect.top - ((layoutHeight / adjustedScaleForMinBorder) - outRectHeight) / 2f)

        return floatArrayOf(adjustedScaleForMinBorder, translationX, translationY)
    }

    /**
     * The layers of the view's composition (the library keeps them private; read by reflection).
     */
    @JvmStatic
    fun getLayers(lottieAnimationView: LottieAnimationView): List<BaseLayer>? {
        // Null if any field in the chain is absent; the list is cast without checking its element
        // types.
        val drawable = readField(lottieAnimationView, "lottieDrawable") ?: return null
        val compositionLayer = readField(drawable, "compositionLayer") ?: return null
        @Suppress("UNCHECKED_CAST")
        return readField(compositionLayer, "layers") as List<BaseLayer>?
    }

    /**
     * The contents of a shape layer's root group.
     */
    @JvmStatic
    fun getContents(layer: ShapeLayer): MutableList<Content> {
        val group = readField(layer, "contentGroup") as ContentGroup? ?: return ArrayList()
        // A new list, so adding or removing items does not change the group's own contents.
        return ArrayList(getChildren(group))
    }

    /**
     * Paints the contents under the key path in one color (transparent hides them).
     */
    @JvmStatic
    fun setColor(lottieAnimationView: LottieAnimationView, @ColorInt color: Int, keyPath: KeyPath) {
        // SRC_IN keeps each content's own coverage and alpha but replaces its colour with the
        // given one.
        lottieAnimationView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER,
            LottieValueCallback<ColorFilter>(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)))
    }

    private fun getChildren(group: ContentGroup): List<Content> {
        @Suppress("UNCHECKED_CAST")
        return readField(group, "contents") as List<Content>? ?: emptyList()
    }

    private fun getPaint(content: Content): Paint {
        // The content must hold a non-null paint field, or this cast throws.
        return readField(content, "paint") as Paint
    }

    /**
     * Walks from the runtime class up through every superclass, so fields declared in a library
     * base class are found; null if no class declares the name.
     */
    private fun readField(target: Any, name: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                // Needed because the fields read here are not public; reflection errors other than
                // a missing field are thrown to the caller.
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
