/*
 * Caches the real display size in pixels and the density factors in static fields, filled once by
 * init from the first activity passed. Later calls return at once, so the values keep the
 * orientation seen on that first call.
 */
package app.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static float scaledDensity;

    private static boolean initialized = false;

    public static void init(Activity activity) {
        if (initialized) {
            return;
        }
        initialized = true;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size without subtracting system decorations.
        display.getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
    }
}
