package app.util2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Dimen Utils
 */

public class DimenUtils {

    /**
     * DP to PX
     *
     * @param context context
     * @param dpVal dp value
     * @return px value
     */
    public static int dpToPx(Context context, int dpVal) {
        // A null context gives 0. Results round to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 28.
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dpVal * density);
    }

    public static View inflateLayout(Context context, ViewGroup parent,
            @LayoutRes int layoutResource) {
        // Inflates without attaching; the parent only supplies layout params.
        return LayoutInflater.from(context).inflate(layoutResource, parent, false);
    }

    /**
     * PX to DP
     *
     * @param context context
     * @param pxVal px value
     * @return dp value
     */
    public static int pxToDp(Context context, int pxVal) {
        if (context == null) {
            return 0;
        }
        // Divides by the logical density, e.g. at density 2, 100 px gives 50.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(pxVal / density);
    }
}
