package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Scores how well a finished drawing's colors match the reference color image, as a star count
 * from 0 to 3.
 */
object ColorMatchHelper {

    @JvmField
    val instance: ColorMatchHelper = this

    // the images are compared on a grid of this many cells per side
    private const val GRID = 32
    // channel distance under which two colors count as the same
    private const val COLOR_TOLERANCE = 80

    /**
     * Reads the saved drawing (the colored one when it exists), keeps the part that lies over the
     * guide image (lottieRect, in drawing-view pixels) and scores it against the reference, off
     * the main thread.
     */
    fun matchColors(
        context: Context?,
        drawPath: String?,
        colorPath: String?,
        reference: Bitmap,
        lottieRect: RectF?
    ): Observable<Int> {
        return Observable.fromCallable {
            val path = if (!colorPath.isNullOrBlank() && File(colorPath).exists()) colorPath else drawPath
            val drawing = if (path.isNullOrBlank()) null else BitmapFactory.decodeFile(path)
            if (drawing == null) 0 else matchColor(crop(drawing, lottieRect), reference)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun crop(drawing: Bitmap, rect: RectF?): Bitmap {
        if (rect == null) {
            return drawing
        }
        val left = rect.left.toInt().coerceIn(0, drawing.width - 1)
        val top = rect.top.toInt().coerceIn(0, drawing.height - 1)
        val right = rect.right.toInt().coerceIn(left + 1, drawing.width)
        val bottom = rect.bottom.toInt().coerceIn(top + 1, drawing.height)
        return Bitmap.createBitmap(drawing, left, top, right - left, bottom - top)
    }

    /**
     * Compares cell by cell the colored cells of the reference (white counts as paper) with the
     * drawing: the share of cells whose colors agree gives the stars (60% three, 35% two, 10%
     * one).
     */
    @JvmStatic
    fun matchColor(drawing: Bitmap, reference: Bitmap): Int {
        val drawingCells = Bitmap.createScaledBitmap(drawing, GRID, GRID, true)
        val referenceCells = Bitmap.createScaledBitmap(reference, GRID, GRID, true)
        var colored = 0
        var matched = 0
        for (y in 0 until GRID) {
            for (x in 0 until GRID) {
                val ref = referenceCells.getPixel(x, y)
                if (Color.alpha(ref) < 128 || isWhite(ref)) {
                    continue
                }
                colored++
                val drawn = drawingCells.getPixel(x, y)
                if (Color.alpha(drawn) >= 128 && isSameColor(drawn, ref)) {
                    matched++
                }
            }
        }
        if (colored == 0) {
            return 3
        }
        val share = matched.toFloat() / colored
        return when {
            share >= 0.6f -> 3
            share >= 0.35f -> 2
            share >= 0.1f -> 1
            else -> 0
        }
    }

    private fun isWhite(color: Int): Boolean =
        Color.red(color) > 235 && Color.green(color) > 235 && Color.blue(color) > 235

    private fun isSameColor(a: Int, b: Int): Boolean =
        Math.abs(Color.red(a) - Color.red(b)) < COLOR_TOLERANCE &&
            Math.abs(Color.green(a) - Color.green(b)) < COLOR_TOLERANCE &&
            Math.abs(Color.blue(a) - Color.blue(b)) < COLOR_TOLERANCE
}
