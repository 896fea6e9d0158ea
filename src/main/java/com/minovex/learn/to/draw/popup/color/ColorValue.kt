/*
 * Holds a single color int and an optional name within a group.
 */
package com.minovex.learn.to.draw.popup.color

import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
data class ColorValue(
    @ColorInt val color: Int,
    val name: String = ""
)
