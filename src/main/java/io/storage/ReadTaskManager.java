/*
 * Keeps one manager per file name and, through it, one background read of that file. getInstance
 * returns the shared manager, and loadIfNeeded submits a FileReadTask to the executor and keeps
 * the resulting Task. Later calls reuse a running or successful task and submit a new one only
 * after a failure.
 */
package io.storage;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import tasks.Task;
import tasks.TaskRunner;

public final class ReadTaskManager {

    /**
     * Keyed by FileStore.fileName and never cleared here, so the executor and store from the first
     * call for a name stay in use.
     */
    public static final HashMap instances = new HashMap();

    public Task currentTask;

    public final ExecutorService executor;

    public final FileStore task;

    public ReadTaskManager(ExecutorService executorService, FileStore fileStore) {
        this.executor = executorService;
        this.task = fileStore;
        this.currentTask = null;
    }

    // Starts a new read when there is none yet or the previous one failed.
    public final synchronized void loadIfNeeded() {
        Task current = this.currentTask;
        // A task that is still running is kept, so concurrent callers share one read.
        if (current == null || (current.isComplete() && !this.currentTask.isSuccessful())) {
            this.currentTask = TaskRunner.call(new FileReadTask(this.task), this.executor);
        }
    }

    public static synchronized ReadTaskManager getInstance(ExecutorService executorService, FileStore fileStore) {
        ReadTaskManager fleReadTaskManager;
        synchronized (ReadTaskManager.class) {
            String str = fileStore.fileName;
            HashMap hashMap = instances;
            // A later call with a different executor or store for the same name gets the existing
            // manager.
            if (!hashMap.containsKey(str)) {
                hashMap.put(str, new ReadTaskManager(executorService, fileStore));
            }
            fleReadTaskManager = (ReadTaskManager) hashMap.get(str);
        }
        return fleReadTaskManager;
    }
}
