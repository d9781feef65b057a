package app.scheduler.android;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Holds one HandlerScheduler that posts to the main thread's Looper.
 */
public abstract class AndroidSchedulers {
    public static final HandlerScheduler MAIN_SCHEDULER;

    static {
        Looper mainLooper = Looper.getMainLooper();
        MAIN_SCHEDULER = new HandlerScheduler(new Handler(mainLooper));
        // Reading the holder's field makes sure its class is initialised.
        Scheduler scheduler = MainSchedulerHolder.SCHEDULER;
    }
}
