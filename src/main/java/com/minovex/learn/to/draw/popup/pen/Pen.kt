/*
 * Holds one pen's drawable ids for the list row and sample, plus its id and name.
 * PenCatalog.findByName matches a pen by its name.
 */
package com.minovex.learn.to.draw.popup.pen

import androidx.annotation.Keep

@Keep
data class Pen(
    val image: Int,
    val penId: Int,
    val penName: String,
    val iconRes: Int,
    val sampleRes: Int
) {
    companion object {

        const val NAME_PENCIL = "Pencil"

        const val NAME_PASTEL = "Pastel"

        const val NAME_MAKER = "Maker"

        const val NAME_PAINTBRUSH = "Paintbrush"

        const val NAME_DEFAULT = "Pen"
    }
}
