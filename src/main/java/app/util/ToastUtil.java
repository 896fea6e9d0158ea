/*
 * Reuses one Toast across calls: the first call creates it with the application context, and later
 * calls replace its text and show it again, so a new message replaces the old one instead of
 * queuing.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private Toast toast;

    static ToastUtil instance;

    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void showToast(Context context, String message) {
        if (toast == null){
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }



}
