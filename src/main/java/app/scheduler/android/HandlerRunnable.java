package app.scheduler.android;

import android.os.Handler;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Posted task that can cancel itself; dispose() removes it if it has not run yet and marks it disposed.
 */
public final class HandlerRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable task;
    public volatile boolean disposed;

    public HandlerRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.task = runnable;
    }

    @Override
    public final void dispose() {
        this.handler.removeCallbacks(this);
        this.disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            RxJavaPlugins.onError(th);
        }
    }
}
