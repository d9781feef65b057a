/*
 * Runs RxJava work on a Handler's thread. scheduleDirect posts a HandlerRunnable as a delayed
 * asynchronous Message, and each worker returned by createWorker posts through the same handler.
 */
package app.scheduler.android;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Schedules onto one Handler; createWorker() workers share it yet cancel independently.
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        // A null unit is rejected before any message is posted.
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        HandlerRunnable scheduledRunnable = new HandlerRunnable(this.handler, runnable);
        Message obtain = Message.obtain(this.handler, scheduledRunnable);
        // Asynchronous messages are not held back by synchronisation barriers on the Looper's
        // queue.
        obtain.setAsynchronous(true);
        // The delay is truncated to whole milliseconds, so a delay of 2 SECONDS posts after 2000
        // ms, and one of 500 MICROSECONDS posts at once.
        this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(delay));
        return scheduledRunnable;
    }
}
