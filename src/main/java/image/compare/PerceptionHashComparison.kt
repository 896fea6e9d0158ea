/*
 * Scores two bitmaps with an average hash. Each image becomes an 8x8 grayscale thumbnail, and each
 * pixel becomes 1 or 0 against that image's mean. The 64 bits are packed into 16 hex digits, and
 * the share of matching digits gives the percentage.
 */
package image.compare

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.util.Log
import logging.Logger2

internal class PerceptionHashComparison : AbstractBitmapComparison() {

    //获取图像像素的平均灰度值
    private fun averagePixel(src: Bitmap): Int {
        val w = src.width
        val h = src.height
        val pixels = IntArray(w * h)
        src.getPixels(pixels, 0, w, 0, 0, w, h)
        // Sums packed ARGB ints with alpha included, so the mean is itself a negative packed
        // value. 64 pixels of at least -16777216 each stay within Int range.
        var avg = 0
        for (i in pixels.indices) {
            avg += pixels[i]
        }
        avg /= pixels.size
        return avg
    }

    /**
     * 将bitmap转换为二进制的字符串.
     * @param bitmap : bitmap
     * @param threshold : 灰度值的临界值. 低于这个的值直接归零
     */
    private fun toBinaryString(bitmap: Bitmap, threshold: Int): String {
        val binaryStringBuilder = StringBuilder()
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        //像素归一化
        for (y in 0 until height) {
            for (x in 0 until width) {
                val index = y * width + x
                // Row-major order, so an 8x8 input yields 64 characters.
                pixels[index] = if (pixels[index] >= threshold) 1 else 0
                binaryStringBuilder.append(pixels[index])
            }
        }
        return binaryStringBuilder.toString()
    }

    /**
     * 将二进制转换为hex的字符串
     * @param binaryString : 图片的二进制字符串
     */
    private fun toBinaryHexString(binaryString: String): String {
        // build the hexadecimal string from the binary string
        val sb = StringBuilder()
        var i = 0
        // Reads four characters per step, so the length must be a multiple of four or substring
        // throws.
        while (i < binaryString.length) {
            var num = 0
            // Weights the four digits 8, 4, 2 and 1: "1011" becomes 11 and is appended as "b".
            for (j in 0..3) {
                // create the numerical value depending
                // on the individual binary digits
                num += binaryString.substring(i + j, i + j + 1).toInt() shl 4 - j - 1
            }
            sb.append(Integer.toString(num, 16))
            i += 4
        }
        return sb.toString()
    }

    override fun compareImages(sourceImage: Bitmap, targetImage: Bitmap): Float {
        // extractThumbnail scales and center-crops to 8x8, so the original size and aspect ratio
        // no longer matter.
        val newSourceImage = ThumbnailUtils.extractThumbnail(sourceImage, 8, 8)
        val newTargetImage = ThumbnailUtils.extractThumbnail(targetImage, 8, 8)

        val grayscaleSourceBitmap = toGrayscale(newSourceImage)
        val grayscaleTargetBitmap = toGrayscale(newTargetImage)

        val sourceAverage = averagePixel(grayscaleSourceBitmap)
        val targetAverage = averagePixel(grayscaleTargetBitmap)
        Logger2.debug(TAG, "sourceAverage: $sourceAverage, targetAverage: $targetAverage")

        // Each image is thresholded against its own mean, so a uniform brightness shift changes
        // few bits.
        val sourceBinaryString = toBinaryString(grayscaleSourceBitmap, sourceAverage)
        val targetBinaryString = toBinaryString(grayscaleTargetBitmap, targetAverage)
        Logger2.debug(TAG, "sourceBinary: $sourceBinaryString, targetBinary: $targetBinaryString")

        val sourceHexString = toBinaryHexString(sourceBinaryString)
        val targetHexString = toBinaryHexString(targetBinaryString)
        Log.d(TAG, "sourceHexString: $sourceHexString, targetHexString: $targetHexString")

        // Counts differing hex digits, not bits: a digit that differs in one bit or in four counts
        // once.
        val distance = hammingDistance(sourceHexString, targetHexString)
        Logger2.debug(TAG, "hammingDistance: $distance")
        val maxDistance = sourceHexString.length
        Logger2.debug(TAG, "maxDistance: $maxDistance")

        // With 16 hex digits, 4 mismatches give 100 / 16 * 12 = 75.
        var percent = toPercent(distance, maxDistance)
        Logger2.debug(TAG, "percent: $percent")

        return percent
    }
}
