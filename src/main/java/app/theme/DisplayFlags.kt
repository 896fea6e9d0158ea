package app.theme

import app.util2.PrefsUtils

/**
 * Display state kept across launches: the first-open time (the install time the share page
 * reports), the drawing count and the guide/tutorial flags.
 */
object DisplayFlags {

    @JvmField
    val instance: DisplayFlags = this

    var firstOpenTime: Long
        get() = PrefsUtils.getLong("key_first_open_time", 0L)
        set(value) = PrefsUtils.putLong("key_first_open_time", value)

    val installTime: Long
        get() = firstOpenTime

    val drawCount: Int
        get() = PrefsUtils.getInt("key_draw_count", 0)

    // finished drawings; drawCount reads the same number
    var count: Int
        get() = PrefsUtils.getInt("key_draw_count", 0)
        set(value) = PrefsUtils.putInt("key_draw_count", value)

    // the coloring guide of the drawing screen was shown
    var isShown: Boolean
        get() = PrefsUtils.getBoolean("key_coloring_guide_shown", false)
        set(value) = PrefsUtils.putBoolean("key_coloring_guide_shown", value)

    var isGuideShown: Boolean
        get() = PrefsUtils.getBoolean("key_guide_shown", false)
        set(value) = PrefsUtils.putBoolean("key_guide_shown", value)

    var isTutorialDone: Boolean
        get() = PrefsUtils.getBoolean("key_tutorial_done", false)
        set(value) = PrefsUtils.putBoolean("key_tutorial_done", value)

    var flagOne: Boolean
        get() = PrefsUtils.getBoolean("key_display_flag_one", false)
        set(value) = PrefsUtils.putBoolean("key_display_flag_one", value)

    var flagTwo: Boolean
        get() = PrefsUtils.getBoolean("key_display_flag_two", false)
        set(value) = PrefsUtils.putBoolean("key_display_flag_two", value)
}
