package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen Utils
 */

public class ScreenUtils {

    /**
     * get screen height
     *
     * @param context
     * @return if context is null return zero
     */
    public static int getScreenHeight(Context context) {
        // A null context gives 0 instead of throwing.
        if (context == null) {
            return 0;
        }
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * get device width and height
     *
     * @param context context
     * @return index 0: width; index 1: height;
     */
    public static int[] getScreenSize(Context context) {
        // Requires a non-null context; unlike the width and height getters, there is no null
        // check.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * get screen width
     *
     * @param context
     * @return if context is null return zero
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * Builds fresh metrics on each call; nothing is cached.
     */
    private static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

}
