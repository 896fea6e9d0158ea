/*
 * Eleven preset line sizes in ascending order, 3 to 45, each paired with the image resource that
 * UpdateLineAdapter displays for it.
 */
package com.minovex.learn.to.draw.popup.line

object LineSizes {
    val lines = listOf(
        Line(2131231470, 3),
        Line(2131231474, 5),
        Line(2131231475, 7),
        Line(2131231476, 9),
        Line(2131231465, 12),
        Line(2131231467, 18),
        Line(2131231468, 21),
        Line(2131231469, 25),
        Line(2131231471, 30),
        Line(2131231472, 37),
        Line(2131231473, 45)
    )
}
