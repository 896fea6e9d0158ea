/*
 * Drops colours that look close to an earlier one in a list, keeping the first of each close group
 * in its original order. Closeness is a weighted RGB distance that ignores alpha, with a fixed
 * limit of 50.
 */
package app.util

import android.graphics.Color

import kotlin.math.sqrt

object SimilarColorFilter {

    // Weighted RGB distance between two colors
    private fun colorDistance(color1: Int, color2: Int): Double {
        val red1 = Color.red(color1)
        val green1 = Color.green(color1)
        val blue1 = Color.blue(color1)
        val red2 = Color.red(color2)
        val green2 = Color.green(color2)
        val blue2 = Color.blue(color2)

        val rMean = (red1 + red2) / 2
        val r = red1 - red2
        val g = green1 - green2
        val b = blue1 - blue2

        // Red and blue weights shift with the mean red; integer shifts truncate. Example:
        // 0xFFFF0000 vs 0xFFF00000 gives sqrt(667) ≈ 25.8, counted as similar.
        return sqrt((((512 + rMean) * r * r shr 8) + 4 * g * g + ((767 - rMean) * b * b shr 8)).toDouble())
    }

    private fun isSimilarColor(color1: Int, color2: Int): Boolean {
        val distance = colorDistance(color1, color2)
        return distance <= 50.0
    }

    fun removeSimilarColors(colors: List<Int>): List<Int> {
        val uniqueColors = mutableListOf<Int>()
        val colorsToRemove = mutableListOf<Int>()

        for (index in colors.indices) {
            val currentColor = colors[index]
            // Removal is by value, so a colour close only to an already removed one is still kept.
            if (currentColor in colorsToRemove) continue
            for (checkIndex in index + 1 until colors.size) {
                val checkColor = colors[checkIndex]
                if (checkColor in colorsToRemove) continue
                if (isSimilarColor(currentColor, checkColor)) {
                    colorsToRemove.add(checkColor)
                }
            }
            uniqueColors.add(currentColor)
        }

        return uniqueColors
    }
}
