/*
 * Posts and cancels delayed runnables on one handler bound to the main looper, so they run on the
 * UI thread.
 */
package promotion;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postDelayed(final Runnable runnable, final long delayInMillis) {
        mainHandler.postDelayed(runnable, delayInMillis);
    }

    public static void removeCallbacks(final Runnable runnable) {
        // Removes only pending posts of this same runnable object.
        mainHandler.removeCallbacks(runnable);
    }
}
