/*
 * Gives the router one thread pool, the same object on every getExecutor call, whose daemon
 * threads all exit after 30 seconds without work.
 */
package com.belrozo.videobox.provider;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import us.zoom.bridge.core.interfaces.service.IZmExecutorService;

/**
 * The executor of the router's background work (route /bridgeCore/service/executorService): a few
 * daemon threads that end when idle.
 */
public class RouterExecutorServiceProvider implements IZmExecutorService {
    /**
     * Clamped to between 2 and 4 threads: a one-core device still gets 2, an eight-core device
     * gets 4.
     */
    private static final int THREADS = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));

    @NonNull
    private final ThreadPoolExecutor executor;

    public RouterExecutorServiceProvider() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past THREADS and extra tasks wait in the queue.
        executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "router-executor");
            thread.setDaemon(true);
            return thread;
        });
        // Lets core threads time out too; otherwise the 30-second keep-alive would apply to none
        // of them.
        executor.allowCoreThreadTimeOut(true);
    }

    @NonNull
    @Override
    public Executor getExecutor() {
        return executor;
    }
}
