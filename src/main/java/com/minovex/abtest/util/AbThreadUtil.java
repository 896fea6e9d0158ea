/*
 * Runs work either on the main thread or on one shared background thread. Tasks on the background
 * thread run one at a time, in the order they were given.
 */
package com.minovex.abtest.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The A/B test SDK's threads: one background worker, in order, and the main thread.
 */
public class AbThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, inside this call. On any other thread it
        // is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnSingleThread(Runnable runnable) {
        SINGLE.execute(runnable);
    }

    public static ExecutorService getSingleExecutor() {
        return SINGLE;
    }
}
