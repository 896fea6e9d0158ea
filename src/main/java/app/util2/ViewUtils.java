/*
 * Looks up views by id, with the result type inferred from the caller. Returns null for a null
 * activity or view, or when no view has the id.
 */
package app.util2;

import android.app.Activity;
import android.view.View;

/**
 * view utils
 */

public class ViewUtils {

    @SuppressWarnings("unchecked") public static <T extends View> T findView(Activity activity,
            int resId) {
        if (activity == null) {
            return null;
        }
        try {
            return (T) activity.findViewById(resId);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int resId) {
        if (view == null) {
            return null;
        }
        try {
            return (T) view.findViewById(resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same lookup as findView on a view, which checks the view itself and then its descendants.
     */
    public static <T extends View> T findChildView(View view, int resId) {
        return findView(view, resId);
    }
}
