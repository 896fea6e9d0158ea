/*
 * Immutable zoom float with x and y floats, kept from code shrinking.
 */
package com.minovex.learn.to.draw.bean

import androidx.annotation.Keep

@Keep
data class ZoomValue(
    val zoom: Float,
    val x: Float,
    val y: Float
)
