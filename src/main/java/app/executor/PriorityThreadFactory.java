package app.executor;

import java.util.concurrent.ThreadFactory;

/**
 * Creates a new worker thread for each runnable.
 */
public final class PriorityThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        // Every call returns a new A3.e_2 thread, with the same 1 that NamedThreadFactory passes.
        return new A3.e_2(r, 1);
    }
}
