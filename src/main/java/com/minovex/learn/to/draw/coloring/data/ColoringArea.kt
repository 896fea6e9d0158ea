/*
 * Binds a HashSet of Int area values to one color string.
 */
package com.minovex.learn.to.draw.coloring.data

import androidx.annotation.Keep

import java.util.HashSet

@Keep
data class ColoringArea(
    val areas: HashSet<Int>,
    val color: String
)
