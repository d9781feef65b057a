/*
 * Runs work on two background threads that are started lazily: a worker thread fed by a priority
 * queue and a network thread fed by a FIFO queue. Each post or submit wraps the work in a
 * TaskFuture and adds it to a queue. Then, under threadLock, it either starts the matching thread
 * on first use or wakes the existing thread by notifying its lock. A callable submitted from the
 * worker thread runs inline instead of being queued. Every post and submit method calls
 * checkInitialized first; enqueueTask itself does not.
 */
package app.measurement;

import com.google.android.gms.common.internal.u;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class Logger2 extends InitializableComponent {
    
    public static final AtomicLong lastId = new AtomicLong(Long.MIN_VALUE);

    public ChatMethodHandler workerThread;
    public ChatMethodHandler networkThread;

    /**
     * Guards both queue adds and thread creation, so two callers cannot both see a null thread and
     * start two threads.
     */
    public final Object threadLock = new Object();

    public final Semaphore semaphore = new Semaphore(2);

    /**
     * A PriorityBlockingQueue hands tasks out by the elements' natural ordering, not by arrival
     * order.
     */
    public final PriorityBlockingQueue workerQueue = new PriorityBlockingQueue();

    public final LinkedBlockingQueue networkQueue = new LinkedBlockingQueue();

    public final UncaughtHandler workerExceptionHandler = new UncaughtHandler(this, "Thread death: Uncaught exception on worker thread");

    public final UncaughtHandler networkExceptionHandler = new UncaughtHandler(this, "Thread death: Uncaught exception on network thread");

    @Override
    public final void assertWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }

    /**
     * On the worker thread the task runs at once and the returned future is already done. Any
     * tasks still queued are overtaken, which is why the warning is logged.
     */
    public final TaskFuture submitCallable(final Callable callableToSubmit) {
        this.checkInitialized();
        final TaskFuture element = new TaskFuture(this, callableToSubmit, false);
        if (Thread.currentThread() == this.workerThread) {
            if (!this.workerQueue.isEmpty()) {
                this.getLogger().warn.log("Callable skipped the worker queue.");
            }
            element.run();
        }
        else {
            this.enqueueTask(element);
        }
        return element;
    }

    public Logger2(final MeasurementService service) {
        super(service);
    }

    /**
     * The reference's monitor is held before the runnable is posted. A notify on the same
     * reference therefore cannot happen before wait has released the monitor. The method returns
     * null when interrupted, and also when the value is still unset after millis; a millis of 0
     * waits without a limit.
     */
    public final Object waitForReference(final AtomicReference atomicReference, final long millis, final String s, final Runnable runnable) {
        synchronized (atomicReference) {
            this.getScheduler().postWorkerTask(runnable);
            try {
                atomicReference.wait(millis);
            }
            catch (InterruptedException ex) {
                this.getLogger().warn.log("Interrupted waiting for ".concat(s));
                return null;
            }
        }
        final Object value = atomicReference.get();
        if (value == null) {
            this.getLogger().warn.log("Timed out waiting for ".concat(s));
        }
        return value;
    }

    /**
     * The task is added before the thread is started or woken, so a freshly started thread finds
     * at least this task in its queue.
     */
    public final void enqueueTask(final TaskFuture taskToEnqueue) {
        synchronized (this.threadLock) {
            this.workerQueue.add(taskToEnqueue);
            if (this.workerThread == null) {
                (this.workerThread = new ChatMethodHandler(this, "Measurement Worker", this.workerQueue)).setUncaughtExceptionHandler(this.workerExceptionHandler);
                this.workerThread.start();
            }
            else {
                final ChatMethodHandler workerThread = this.workerThread;
                // notifyAll must hold the same lock, or it throws IllegalMonitorStateException.
                synchronized (workerThread.lock) {
                    workerThread.lock.notifyAll();
                }
            }
        }
    }

    /**
     * Same start-or-wake logic as enqueueTask, but for the network thread and its FIFO queue. It
     * never runs inline, even when called from the network thread.
     */
    public final void postNetworkTask(final Runnable runnableToPost) {
        this.checkInitialized();
        final TaskFuture task = new TaskFuture(this, runnableToPost, false, "Task exception on network thread");
        synchronized (this.threadLock) {
            this.networkQueue.add(task);
            if (this.networkThread == null) {
                (this.networkThread = new ChatMethodHandler(this, "Measurement Network", this.networkQueue)).setUncaughtExceptionHandler(this.networkExceptionHandler);
                this.networkThread.start();
            }
            else {
                final ChatMethodHandler networkThread = this.networkThread;
                synchronized (networkThread.lock) {
                    networkThread.lock.notifyAll();
                }
            }
        }
    }

    /**
     * Same as submitCallable but builds the TaskFuture with true, and it gives no warning when it
     * jumps queued tasks.
     */
    public final TaskFuture scheduleCallable(final Callable callable) {
        this.checkInitialized();
        final TaskFuture task = new TaskFuture(this, callable, true);
        if (Thread.currentThread() == this.workerThread) {
            task.run();
        }
        else {
            this.enqueueTask(task);
        }
        return task;
    }

    public final void postWorkerTask(final Runnable runnableToPost) {
        this.checkInitialized();
        u.j(runnableToPost);
        this.enqueueTask(new TaskFuture(this, runnableToPost, false, "Task exception on worker thread"));
    }

    /**
     * Differs from postWorkerTask only in the true passed to TaskFuture.
     */
    public final void postWorkerTaskForced(final Runnable runnableToPost) {
        this.checkInitialized();
        this.enqueueTask(new TaskFuture(this, runnableToPost, true, "Task exception on worker thread"));
    }

    public final boolean isWorkerThread() {
        return Thread.currentThread() == workerThread;
    }

    public final void assertNetworkThread() {
        if (Thread.currentThread() != networkThread) {
            throw new IllegalStateException("Call expected from network thread");
        }
    }
}
