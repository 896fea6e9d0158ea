package app.util2;

import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Both overloads throw through AppContext.getContext until the application is set.
 */
public class ToastUtils {

    /**
     * to show the toast
     *
     * @param resId the resource id of text
     */
    public static void showToast(@StringRes int resId) {
        Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * to show the toast
     *
     * @param text text
     */
    public static void showToast(CharSequence text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

}
