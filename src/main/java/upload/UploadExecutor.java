/*
 * Provides one executor that runs submitted tasks one at a time, in submission order, on a single
 * named worker thread with an unbounded queue.
 */
package upload;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

public class UploadExecutor {

    private static class InstanceHolder {
        /**
         * The holder class initializes on the first getInstance call, and JVM class initialization
         * guarantees the executor is created once.
         */
        private static final UploadExecutor INSTANCE = new UploadExecutor();
    }

    public static UploadExecutor getInstance() {
        return UploadExecutor.InstanceHolder.INSTANCE;
    }

    private ExecutorService executor = null;

    private UploadExecutor() {
        try {
            executor = new ThreadPoolExecutor(1,
                    1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    UploadExecutor::newThread);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    private static Thread newThread(Runnable r) {
        return new Thread(r, "learnings_analyze_upload_task");
    }

    public void execute(Runnable runnable) {
        Executor current = executor;
        // If pool creation threw, executor stays null and submitted tasks are dropped without
        // notice.
        if (current != null) {
            current.execute(runnable);
        }
    }
}
