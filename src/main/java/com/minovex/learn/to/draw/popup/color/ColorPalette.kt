/*
 * Holds the fixed color table for a color picker: ten named groups, each built from a header color
 * int, a label string and eleven ColorValue swatches. Each hex string becomes an ARGB int through
 * Color.parseColor, which throws IllegalArgumentException on a malformed string, so one bad entry
 * makes the whole object fail the first time ColorPalette is touched. Six-digit strings parse as
 * fully opaque, so every color here has alpha 0xFF. Because ColorPalette is a Kotlin object, this
 * parsing runs once, on first access, and the resulting lists are then shared by every caller.
 */
package com.minovex.learn.to.draw.popup.color

import android.graphics.Color

/**
 * Singleton: the JVM initializes it lazily and thread-safely on the first reference to
 * ColorPalette, so colorGroups is built at most once per process and no caller gets a fresh copy.
 * The read-only List type keeps callers from adding or removing groups through this reference.
 */
object ColorPalette {
    /**
     * Groups iterate in the order written here, Reds first and Blacks last. Each ColorGroup call
     * passes the header color first, then its label, then its swatches. The labels are plain
     * string literals rather than resources, so they are not localized. The header color is passed
     * separately from the swatch list, so editing a swatch never changes a header; in Reds, for
     * example, #D82327 appears both as the header and as the third swatch. Every group currently
     * lists exactly eleven swatches.
     */
    val colorGroups = listOf(
        ColorGroup(
            Color.parseColor("#D82327"), "Reds",
            listOf(
                ColorValue(Color.parseColor("#8A181A")),
                ColorValue(Color.parseColor("#BF2D27")),
                ColorValue(Color.parseColor("#D82327")),
                ColorValue(Color.parseColor("#EE2328")),
                ColorValue(Color.parseColor("#ED1A3E")),
                ColorValue(Color.parseColor("#AE563E")),
                ColorValue(Color.parseColor("#FD705F")),
                ColorValue(Color.parseColor("#F599A9")),
                ColorValue(Color.parseColor("#EE4B6D")),
                ColorValue(Color.parseColor("#CB4154")),
                ColorValue(Color.parseColor("#DE185F"))
            )
        ),

        ColorGroup(
            Color.parseColor("#F58320"), "Oranges",
            listOf(
                ColorValue(Color.parseColor("#F05A23")),
                ColorValue(Color.parseColor("#ED6B24")),
                ColorValue(Color.parseColor("#F78E20")),
                ColorValue(Color.parseColor("#F79B72")),
                ColorValue(Color.parseColor("#FBCEB2")),
                ColorValue(Color.parseColor("#D63927")),
                ColorValue(Color.parseColor("#D05E28")),
                ColorValue(Color.parseColor("#F58320")),
                ColorValue(Color.parseColor("#F5874F")),
                ColorValue(Color.parseColor("#F69781")),
                ColorValue(Color.parseColor("#FFE5B4"))
            )
        ),

        ColorGroup(
            Color.parseColor("#FFCE32"), "Yellows",
            listOf(
                ColorValue(Color.parseColor("#C4A72F")),
                ColorValue(Color.parseColor("#CCC68B")),
                ColorValue(Color.parseColor("#DBE123")),
                ColorValue(Color.parseColor("#F1EA19")),
                ColorValue(Color.parseColor("#FDEF3A")),
                ColorValue(Color.parseColor("#FAA41A")),
                ColorValue(Color.parseColor("#FDBA15")),
                ColorValue(Color.parseColor("#FFCE32")),
                ColorValue(Color.parseColor("#FCD800")),
                ColorValue(Color.parseColor("#F7DF7D")),
                ColorValue(Color.parseColor("#FCF9CE"))
            )
        ),

        ColorGroup(
            Color.parseColor("#5E8D3E"), "Greens",
            listOf(
                ColorValue(Color.parseColor("#62AD6A")),
                ColorValue(Color.parseColor("#3AA653")),
                ColorValue(Color.parseColor("#5E8D3E")),
                ColorValue(Color.parseColor("#85AF63")),
                ColorValue(Color.parseColor("#C5DC7B")),
                ColorValue(Color.parseColor("#0A4E39")),
                ColorValue(Color.parseColor("#185E44")),
                ColorValue(Color.parseColor("#01786F")),
                ColorValue(Color.parseColor("#629D7B")),
                ColorValue(Color.parseColor("#4DBD94")),
                ColorValue(Color.parseColor("#99D3B4"))
            )
        ),
        ColorGroup(
            Color.parseColor("#71CDDA"), "Cyans",
            listOf(
                ColorValue(Color.parseColor("#005A52")),
                ColorValue(Color.parseColor("#007871")),
                ColorValue(Color.parseColor("#00888A")),
                ColorValue(Color.parseColor("#00AB9D")),
                ColorValue(Color.parseColor("#18BAB2")),
                ColorValue(Color.parseColor("#53C5CB")),
                ColorValue(Color.parseColor("#8CD0C9")),
                ColorValue(Color.parseColor("#96D6D7")),
                ColorValue(Color.parseColor("#C9E7DD")),
                ColorValue(Color.parseColor("#71CDDA")),
                ColorValue(Color.parseColor("#28C0D7"))
            )
        ),
        ColorGroup(
            Color.parseColor("#00AEEF"), "Blues",
            listOf(
                ColorValue(Color.parseColor("#16224D")),
                ColorValue(Color.parseColor("#263B92")),
                ColorValue(Color.parseColor("#2963AD")),
                ColorValue(Color.parseColor("#4886C6")),
                ColorValue(Color.parseColor("#6D91CB")),
                ColorValue(Color.parseColor("#00AEEF")),
                ColorValue(Color.parseColor("#3FBBEC")),
                ColorValue(Color.parseColor("#83D3FF")),
                ColorValue(Color.parseColor("#BFE6F0")),
                ColorValue(Color.parseColor("#7FBEE9")),
                ColorValue(Color.parseColor("#3A9AD4"))
            )
        ),
        ColorGroup(
            Color.parseColor("#7056A4"), "Purples",
            listOf(
                ColorValue(Color.parseColor("#2A2142")),
                ColorValue(Color.parseColor("#422874")),
                ColorValue(Color.parseColor("#7056A4")),
                ColorValue(Color.parseColor("#8A77B7")),
                ColorValue(Color.parseColor("#946DAF")),
                ColorValue(Color.parseColor("#6F2876")),
                ColorValue(Color.parseColor("#9E4E9E")),
                ColorValue(Color.parseColor("#BC7BB5")),
                ColorValue(Color.parseColor("#EBABCA")),
                ColorValue(Color.parseColor("#EF4F9A")),
                ColorValue(Color.parseColor("#C54C8B"))
            )
        ),
        ColorGroup(
            Color.parseColor("#8A523A"), "Browns",
            listOf(
                ColorValue(Color.parseColor("#47382F")),
                ColorValue(Color.parseColor("#572A11")),
                ColorValue(Color.parseColor("#8A5523")),
                ColorValue(Color.parseColor("#BE8048")),
                ColorValue(Color.parseColor("#F5B77C")),
                ColorValue(Color.parseColor("#9F8170")),
                ColorValue(Color.parseColor("#AE9B92")),
                ColorValue(Color.parseColor("#C4AF91")),
                ColorValue(Color.parseColor("#D2B38C")),
                ColorValue(Color.parseColor("#EFCB83")),
                ColorValue(Color.parseColor("#F4EBDC"))
            )
        ),
        ColorGroup(
            Color.parseColor("#B36B31"), "Skin Tones",
            listOf(
                ColorValue(Color.parseColor("#753A19")),
                ColorValue(Color.parseColor("#B36B31")),
                ColorValue(Color.parseColor("#EF8E76")),
                ColorValue(Color.parseColor("#FCD7CB")),
                ColorValue(Color.parseColor("#FEE5D8")),
                ColorValue(Color.parseColor("#572916")),
                ColorValue(Color.parseColor("#875C3C")),
                ColorValue(Color.parseColor("#E89C66")),
                ColorValue(Color.parseColor("#DBA289")),
                ColorValue(Color.parseColor("#FDD8C0")),
                ColorValue(Color.parseColor("#FEF1E8"))
            )
        ),
        ColorGroup(
            Color.parseColor("#000000"), "Blacks",
            listOf(
                ColorValue(Color.parseColor("#2B2B2B")),
                ColorValue(Color.parseColor("#4C4C4D")),
                ColorValue(Color.parseColor("#757575")),
                ColorValue(Color.parseColor("#A8A8A8")),
                ColorValue(Color.parseColor("#E2E2E2")),
                ColorValue(Color.parseColor("#000000")),
                ColorValue(Color.parseColor("#3C3C3C")),
                ColorValue(Color.parseColor("#5E5F5F")),
                ColorValue(Color.parseColor("#8C8C8C")),
                ColorValue(Color.parseColor("#C4C4C4")),
                ColorValue(Color.parseColor("#F8F8F8"))
            )
        )
    )
}
