/*
 * Thin wrappers over Toast.makeText. makeToast and create pass straight to the text overload, and
 * showToast is the only one that shows the toast, with the short duration.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.util2.AppContext;

/**
 * The app's toast helper: builds a Toast for the caller to show.
 */
public class ToastUtils {

    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast create(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    /**
     * Needs no Context from the caller, since it takes the context from AppContext.
     */
    public static void showToast(CharSequence text) {
        makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
