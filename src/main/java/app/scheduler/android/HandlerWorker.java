/*
 * Posts each task to the shared Handler tagged with this worker, so disposing the worker drops all
 * of its pending tasks at once. A volatile flag stops new posts after dispose.
 */
package app.scheduler.android;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Scheduler.Worker {
    public final Handler handler;
    /**
     * Set by dispose() and read by schedule() from any thread, hence volatile.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        } else if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        } else {
            HandlerRunnable scheduledRunnable = new HandlerRunnable(this.handler, runnable);
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            // Tag the message with this worker so dispose() can remove it.
            obtain.obj = this;
            obtain.setAsynchronous(true);
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(delay));
            // Rechecked after posting because dispose() may run on another thread between the
            // first check and the send, and its bulk removal could then miss this message. In that
            // case the message is removed here.
            if (!this.disposed) {
                return scheduledRunnable;
            } else {
                this.handler.removeCallbacks(scheduledRunnable);
                return EmptyDisposable.INSTANCE;
            }
        }
    }

    @Override
    public final void dispose() {
        // The flag is set before removal, so a concurrent schedule() either sees it at its first
        // check or catches it at the recheck.
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
