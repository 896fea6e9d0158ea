/*
 * Pairs an image resource id with the numeric line size shown beside it.
 */
package com.minovex.learn.to.draw.popup.line

import androidx.annotation.Keep

@Keep
data class Line(val image: Int, val size: Int)
