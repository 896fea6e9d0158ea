package image.compare

import android.graphics.Bitmap
import androidx.annotation.FloatRange

/**
 * Implementations score how alike two bitmaps are, from 0 to 100 percent.
 */
internal interface ImageComparison {
    /**
     * 对比两个图片的相同程度
     *
     * @param sourceImage : 原图bitmap
     * @param targetImage : 目标比对图bitmap
     * @return 两个图片相同的百分比[0,100]
     */
    @FloatRange(from = 0.0, to = 100.0)
    fun compareImages(sourceImage: Bitmap, targetImage: Bitmap): Float
}
