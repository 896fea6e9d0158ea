/*
 * Holds one Handler on the main looper, made when the class loads. post queues the runnable to run
 * later on the main thread, even when it is called from that thread.
 */
package helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the ad SDK's work to the main thread.
 */
public class ServiceVersions {

    private static final ServiceVersions instance = new ServiceVersions();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ServiceVersions getInstance() {
        return instance;
    }

    private ServiceVersions() {
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
