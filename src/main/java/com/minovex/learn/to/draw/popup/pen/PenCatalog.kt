/*
 * A singleton that builds the fixed pen list once, on first access.
 */
package com.minovex.learn.to.draw.popup.pen

import drawing.lessons.sketch.how.to.draw.portrait.R

object PenCatalog {

    private val _pens = mutableListOf<Pen>()

    /**
     * The list is exposed as read-only, but it is the same backing list object, not a copy.
     */
    val pens: List<Pen>
        get() = _pens

    /**
     * The insertion order sets the row order in the popup. It does not follow id order, because
     * the ids run 0, 5, 1, 2, 3.
     */
    init {
        _pens.add(
            Pen(
                R.drawable.bg_yellow, 0,
                Pen.NAME_DEFAULT,
                R.drawable.ic_pen, R.drawable.pen_dr_0
            )
        )
        _pens.add(
            Pen(
                R.drawable.bg_purple, 5,
                Pen.NAME_PASTEL,
                R.drawable.ic_pastel_pen, R.drawable.pastel_dr_0
            )
        )
        _pens.add(
            Pen(
                R.drawable.bg_green, 1,
                Pen.NAME_PENCIL,
                R.drawable.ic_pencil, R.drawable.pencil_dr_0
            )
        )
        _pens.add(
            Pen(
                R.drawable.bg_light_blue, 2,
                Pen.NAME_MAKER,
                R.drawable.ic_marker, R.drawable.marker_dr_0
            )
        )
        _pens.add(
            Pen(
                R.drawable.bg_red, 3,
                Pen.NAME_PAINTBRUSH,
                R.drawable.ic_paintbrush, R.drawable.paintbrush_dr_0
            )
        )
    }

    /**
     * Matches names ignoring case, so "pencil" returns the entry with id 1. An unknown name prints
     * the exception and falls back to the first entry, id 0.
     */
    fun findByName(name: String): Pen {
        return try {
            _pens.first { it.penName.equals(name, true) }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            _pens[0]
        }
    }
}
