/*
 * Runs each task at once on the caller's thread; the key plays no part in when it runs.
 */
package com.minovex.abtest.business;

/**
 * Runs the SDK's follow-up tasks by key.
 */
public class RelyTaskManager {

    public static RelyTaskManager get() {
        return Holder.instance;
    }

    public void dealTask(String key, Runnable task) {
        task.run();
    }

    private static final class Holder {
        private static final RelyTaskManager instance = new RelyTaskManager();
    }
}
