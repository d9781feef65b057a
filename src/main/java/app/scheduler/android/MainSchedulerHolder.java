package app.scheduler.android;

import ea.l;

/**
 * Exposes AndroidSchedulers.MAIN_SCHEDULER, read once during class initialisation.
 */
public abstract class MainSchedulerHolder {
    public static final l SCHEDULER;

    static {
        l scheduler;
        try {
            scheduler = AndroidSchedulers.MAIN_SCHEDULER;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw oa.d_2.b(th);
        }
        SCHEDULER = scheduler;
    }

    /**
     * Throws NullPointerException rather than returning null when SCHEDULER is unset.
     */
    public static l getScheduler() {
        l scheduler = SCHEDULER;
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("scheduler == null");
    }
}
