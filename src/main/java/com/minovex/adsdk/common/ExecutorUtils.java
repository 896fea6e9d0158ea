package com.minovex.adsdk.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the SDK's small jobs; they run in the order given.
 */
public class ExecutorUtils {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void runExecutorService(Runnable runnable) {
        executor.execute(runnable);
    }
}
