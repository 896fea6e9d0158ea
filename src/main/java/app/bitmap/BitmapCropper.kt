/*
 * Crops bitmaps to a clip rectangle and finds the box around non-background pixels. cropBitmap
 * uses exceedsClip to crop only when the bitmap is larger than the clip, and returns the original
 * bitmap whenever cropping is not possible. findContentBounds works on its own, scanning pixels
 * edge by edge.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log

object BitmapCropper {

    private val TAG = BitmapCropper::class.java.simpleName

    private fun exceedsClip(bitmap: Bitmap, clipRect: RectF): Boolean {
        Log.d(TAG, "bitmap width: ${bitmap.width}, height: ${bitmap.height}")
        Log.d(TAG, "clipRect width: ${clipRect.width()}, height: ${clipRect.height()}")
        // True when the bitmap is wider or taller than the clip; equal sizes do not count as
        // exceeding.
        return bitmap.width > clipRect.width() || bitmap.height > clipRect.height()
    }

    /**
     * Crop bitmap for clip region
     */
    fun cropBitmap(bitmap: Bitmap, clipRect: RectF): Bitmap {
        return if (exceedsClip(bitmap, clipRect)) {
            var x = clipRect.left.toInt()
            var y = clipRect.top.toInt()
            var width = clipRect.width().toInt()
            var height = clipRect.height().toInt()

            // When the clip runs past the bitmap edge on an axis, that axis is reset to the full
            // bitmap. Example: bitmap 100x80, clip left 20, top 10, size 90x50: 20+90 > 100 gives
            // x 0 and width 100, while 10+50 fits, so the crop is 100x50 at (0,10).
            if (x + width > bitmap.width) {
                x = 0
                width = bitmap.width
            }
            if (y + height > bitmap.height) {
                y = 0
                height = bitmap.height
            }

            Log.d(TAG, "clip x: $x, y: $y, width: $width, height:$height")

            // Any region createBitmap rejects, such as a negative offset, falls back to the
            // uncropped bitmap.
            return try {
                Bitmap.createBitmap(bitmap, x, y, width, height)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                bitmap
            }
        } else {
            bitmap
        }
    }

    /**
     * An edge stays 0 when no pixel other than opaque white or a value equal to Color.TRANSPARENT
     * is found. Right and bottom hold the index of the last content column and row.
     */
    fun findContentBounds(bitmap: Bitmap): Rect {
        val findRect = Rect()
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        // get all pixels
        val pixels = IntArray(bitmapWidth * bitmapHeight)
        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)

        // Scans columns left to right; the first column with content sets left.
        find_top_label@ for (x in 0 until bitmapWidth) {
            for (y in 0 until bitmapHeight) {
                val color = bitmap.getPixel(x, y)
                // if is not WHITE OR TRANSPARENT
                if (color != Color.WHITE && color != Color.TRANSPARENT) {
                    findRect.left = x
                    break@find_top_label
                }
            }
        }

        // Scans columns from the right; here y is the column index.
        find_left_label@ for (y in bitmapWidth - 1 downTo 0) {
            for (x in 0 until bitmapHeight) {
                val color = bitmap.getPixel(y, x)
                if (color != Color.WHITE && color != Color.TRANSPARENT) {
                    findRect.right = y
                    break@find_left_label
                }
            }
        }

        // Scans rows from the top to set top.
        find_bottom_label@ for (y in 0 until bitmapHeight) {
            for (x in 0 until bitmapWidth) {
                val color = bitmap.getPixel(x, y)
                if (color != Color.WHITE && color != Color.TRANSPARENT) {
                    findRect.top = y
                    break@find_bottom_label
                }
            }
        }
        // Scans rows from the bottom; here x is the row index.
        find_right_label@ for (x in bitmapHeight - 1 downTo 0) {
            for (y in 0 until bitmapWidth) {
                val color = bitmap.getPixel(y, x)
                if (color != Color.WHITE && color != Color.TRANSPARENT) {
                    findRect.bottom = x
                    break@find_right_label
                }
            }
        }
        return findRect
    }
}
