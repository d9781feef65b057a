/*
 * Holds the main-thread scheduler, read once from AndroidSchedulers.MAIN_SCHEDULER during class
 * initialisation, and hands it out through getScheduler().
 */
package app.scheduler.android;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public abstract class MainSchedulerHolder {
    public static final Scheduler SCHEDULER;

    static {
        Scheduler scheduler;
        try {
            scheduler = AndroidSchedulers.MAIN_SCHEDULER;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            // Any failure, including a null scheduler, goes through ExceptionHelper.wrapOrThrow
            // and is thrown, so class initialisation fails instead of leaving SCHEDULER unset.
            throw ExceptionHelper.wrapOrThrow(th);
        }
        SCHEDULER = scheduler;
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler = SCHEDULER;
        // SCHEDULER reads as null only while class initialisation is still running on this thread.
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("scheduler == null");
    }
}
