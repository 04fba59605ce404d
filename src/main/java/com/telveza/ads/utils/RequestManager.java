/*
 * Process-wide singleton that submits BackgroundTask runs to a cached thread pool. That pool
 * reuses idle threads and creates new ones on demand, so tasks do not wait behind each other.
 */
package com.telveza.ads.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background tasks on a shared pool of threads.
 */
public final class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void execute(BackgroundTask task) {
        executor.execute(task);
    }
}
