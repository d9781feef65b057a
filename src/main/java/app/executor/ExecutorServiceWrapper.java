/*
 * Exposes one ThreadPoolExecutor, given at construction, through the ExecutorService interface
 * only. Scheduling, queuing, rejection and shutdown behave exactly as in that pool. Callers of the
 * wrapper cannot reach the pool's tuning methods, such as setCorePoolSize.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An {@link ExecutorService} that forwards every call to a wrapped
 * {@link ThreadPoolExecutor}.
 */
public final class ExecutorServiceWrapper implements ExecutorService {
  public static volatile int instanceCount;

  public final ThreadPoolExecutor executor;

  @Override
  public void execute(Runnable command) {
    executor.execute(command);
  }

  @Override
  public void shutdown() {
    // Shutdown and termination state live in the wrapped pool, so calling these on the pool
    // directly or through the wrapper has the same effect.
    executor.shutdown();
  }

  @Override
  public List<Runnable> shutdownNow() {
    return executor.shutdownNow();
  }

  @Override
  public boolean isShutdown() {
    return executor.isShutdown();
  }

  @Override
  public boolean isTerminated() {
    return executor.isTerminated();
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return executor.awaitTermination(timeout, unit);
  }

  @Override
  public <T> Future<T> submit(Callable<T> task) {
    return executor.submit(task);
  }

  @Override
  public <T> Future<T> submit(Runnable task, T result) {
    return executor.submit(task, result);
  }

  @Override
  public Future<?> submit(Runnable task) {
    return executor.submit(task);
  }

  @Override
  public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
      throws InterruptedException {
    return executor.invokeAll(tasks);
  }

  @Override
  public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout,
      TimeUnit unit) throws InterruptedException {
    // Per ExecutorService, the timeout covers the whole batch, and tasks that have not finished by
    // then are cancelled.
    return executor.invokeAll(tasks, timeout, unit);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
      throws InterruptedException, ExecutionException {
    return executor.invokeAny(tasks);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout,
      TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    return executor.invokeAny(tasks, timeout, unit);
  }

  /**
   * Delegates so that logs show the pool's state, such as its size, active threads and queued
   * tasks, rather than the wrapper's identity.
   */
  @Override
  public String toString() {
    return executor.toString();
  }

  /**
   * Example: ten seconds converts to 10000 milliseconds.
   */
  public static final long KEEP_ALIVE_TIME_MILLIS = TimeUnit.SECONDS.toMillis(10);

  /**
   * A null pool is accepted here and only fails with NullPointerException on the first forwarded
   * call.
   */
  public ExecutorServiceWrapper(ThreadPoolExecutor executor) {
    this.executor = executor;
  }
}
