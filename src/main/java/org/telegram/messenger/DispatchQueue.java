/*
 * A serial queue: one named thread runs the posted tasks in the order they arrive.
 */
package org.telegram.messenger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the posted runnables one after another on the queue's own thread.
 */
public class DispatchQueue {

    private final ExecutorService executor;

    public DispatchQueue(String name) {
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            // A daemon thread, so a queue that still waits for work does not keep the JVM alive
            // when the other threads end.
            thread.setDaemon(true);
            return thread;
        });
    }

    public void postRunnable(Runnable runnable) {
        // Tasks from one poster run one at a time in post order, never in parallel.
        executor.execute(runnable);
    }
}
