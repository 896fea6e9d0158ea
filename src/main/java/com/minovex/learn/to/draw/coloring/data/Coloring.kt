/*
 * Immutable record holding id, png and region strings, an array of ColoringArea groups and a map
 * from Int keys to AreaInfo. Equality and hashing are written by hand because a data class
 * compares array properties by reference, so two copies with equal areas would otherwise differ.
 */
package com.minovex.learn.to.draw.coloring.data

import androidx.annotation.Keep

import java.util.HashMap

import area.AreaInfo

@Keep
data class Coloring(
    val id: String,
    val png: String,
    val region: String,
    val areas: Array<ColoringArea>,
    val centers: HashMap<Int, AreaInfo>
) {

    // Areas are compared by content, not by array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Coloring

        if (id != other.id) return false
        if (png != other.png) return false
        if (region != other.region) return false
        if (!areas.contentEquals(other.areas)) return false
        if (centers != other.centers) return false

        return true
    }

    /**
     * Mirrors equals field by field, using contentHashCode for the array so objects that are equal
     * also hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + png.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + areas.contentHashCode()
        result = 31 * result + centers.hashCode()
        return result
    }
}
