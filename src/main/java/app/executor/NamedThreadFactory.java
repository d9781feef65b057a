/*
 * Builds threads by wrapping each runnable in a TaskRunnable tied to this factory and passing that
 * to A3.e_2. The counter starts at 0 and is atomic, so concurrent calls never reuse a number.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread {@value #PREFIX} + the given name + "-thread-" + a running
 * number.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private static final String PREFIX = "glide-";
    public final AtomicInteger threadCount = new AtomicInteger();
    public final PriorityThreadFactory parentFactory;
    public final String prefix;
    public final UncaughtStrategy uncaughtStrategy;
    public final boolean daemon;

    public NamedThreadFactory(PriorityThreadFactory parentFactory, String name, boolean daemon) {
        // Every instance takes the shared UncaughtStrategy.instance rather than one passed in.
        UncaughtStrategy strategy = UncaughtStrategy.instance;
        this.parentFactory = parentFactory;
        this.prefix = name;
        this.uncaughtStrategy = strategy;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable r) {
        TaskRunnable task = new TaskRunnable(0, this, r);
        Thread thread = new A3.e_2(task, 1);
        // Example: with the name source, the first two threads are glide-source-thread-0 and
        // glide-source-thread-1.
        thread.setName(PREFIX + this.prefix + "-thread-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
