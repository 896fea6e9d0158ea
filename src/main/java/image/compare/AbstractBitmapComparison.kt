/*
 * Shared helpers for bitmap comparisons: grayscale conversion, counting the character positions
 * where two hash strings differ, and turning that count into a similarity percentage. Subclasses
 * call them in that order.
 */
package image.compare

import android.graphics.Bitmap

internal abstract class AbstractBitmapComparison : ImageComparison {


    companion object {
        /**
         * Log tag, also used by subclasses.
         */
        val TAG: String = AbstractBitmapComparison::class.java.simpleName
    }

    /**
     * 将bitmap转换为灰度图
     * @param bitmap : bitmap对象
     */
    protected fun toGrayscale(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        //像素灰化
        for (y in 0 until height) {
            for (x in 0 until width) {
                val index = y * width + x
                val pixel = pixels[index]
                val red = (0xFF0000 and pixel) shr 16
                val green = (0x0_0_FF_00 and pixel) shr 8
                val blue = pixel and 0x0_0_00_FF
                // Weighted luminance, truncated to an Int: red 200, green 100, blue 50 gives 60 +
                // 59 + 5.5 = 124.5, which becomes 124.
                val gray = (red.toFloat() * 0.3 + green.toFloat() * 0.59 + blue.toFloat() * 0.11).toInt()
                //像素归一化
                pixels[index] = gray.shl(16) + gray.shl(8) + gray or -0x01_00_00_00
            }
        }

        // Every pixel written has alpha 0xFF and equal red, green and blue values. RGB_565 stores
        // these channels at reduced precision.
        val newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height)
        return newBmp
    }

    /**
     * default hamming distance algorithm.
     * 汉明距离算法，用于返回图片相似度的百分比，这里我的单位是一个字符作为一个单位
     * @param hash1 : hash code
     * @param hash2 : hash code
     */
    protected fun hammingDistance(hash1: String, hash2: String): Int {
        var difference = 0
        val sourceHashCodeArray = hash1.toCharArray()
        val hashCodeArray = hash2.toCharArray()
        // The loop runs over hash1's length, so hash2 must be at least as long, and any extra
        // characters in hash2 are ignored. Example: "a3f" against "a4f" gives 1.
        for (i in sourceHashCodeArray.indices) {
            if (sourceHashCodeArray[i] != hashCodeArray[i]) {
                difference++
            }
        }
        return difference
    }

    /**
     * 将distance转换为百分比
     */
    protected fun toPercent(distance: Int, maxLength: Int): Float =
        100 / maxLength.toFloat() * (maxLength - distance)
}
