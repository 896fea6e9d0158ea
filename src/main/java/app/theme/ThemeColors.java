/*
 * Holds two color ints, parsed once from hex strings when the interface is initialized.
 */
package app.theme;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public interface ThemeColors {
    @ColorInt
    public static final int OVERLAY_COLOR = Color.parseColor("#6632BDFA");
    @ColorInt
    public static final int ACCENT_COLOR = Color.parseColor("#FD705F");
}
