package app.util2;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the screens that post delayed work.
 */
public class HandlerUtils {

    private static Handler sHandler;

    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static Handler getMainHandler() {
        return getHandler();
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
