/*
 * Hands image similarity scoring to whichever ImageComparison strategy it is constructed with.
 */
package image.compare

import android.graphics.Bitmap

/**
 * 对外提供的图片相似度对比方法的类
 */
internal class ImageComparator(private var comparison: ImageComparison) {
    fun compareImages(sourceImage: Bitmap, targetImage: Bitmap): Float =
        comparison.compareImages(sourceImage, targetImage)
}
