/*
 * Keeps a set of marked keys and, for each unmarked key, a list of waiting tasks, both guarded by
 * the instance lock. A key stays marked for the life of the process. Tasks queued before the mark
 * run in the order they were given, on the thread that marks the key; later tasks run on their
 * caller's thread.
 */
package com.minovex.adsdk.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs tasks that wait for a condition: a task given under a key runs once the key is marked, at
 * once if it already is.
 */
public class AdRelyTaskManager {

    private static final AdRelyTaskManager instance = new AdRelyTaskManager();

    private final Set<String> markedKeys = new HashSet<>();
    private final Map<String, List<Runnable>> waitingTasks = new HashMap<>();

    public static AdRelyTaskManager getInstance() {
        return instance;
    }

    private AdRelyTaskManager() {
    }

    public void dealTask(String key, Runnable task) {
        synchronized (this) {
            if (!markedKeys.contains(key)) {
                List<Runnable> tasks = waitingTasks.get(key);
                if (tasks == null) {
                    tasks = new ArrayList<>();
                    waitingTasks.put(key, tasks);
                }
                tasks.add(task);
                return;
            }
        }
        // Runs outside the lock so a long task does not hold up other callers.
        task.run();
    }

    public void markTaskCanDeal(String key) {
        List<Runnable> tasks;
        synchronized (this) {
            markedKeys.add(key);
            // Removing the list means a second mark of the same key has nothing left to run.
            tasks = waitingTasks.remove(key);
        }
        if (tasks != null) {
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }
}
