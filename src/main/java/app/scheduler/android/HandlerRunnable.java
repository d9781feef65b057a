package app.scheduler.android;

import android.os.Handler;

/**
 * Posted task that can cancel itself; dispose() has no effect once it has run.
 */
public final class HandlerRunnable implements Runnable, fa.b_2 {
    public final Handler handler;
    public final Runnable task;

    public HandlerRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.task = runnable;
    }

    @Override
    public final void dispose() {
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            I5.c_2.x(th);
        }
    }
}
