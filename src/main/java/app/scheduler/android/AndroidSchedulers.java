package app.scheduler.android;

import android.os.Handler;
import android.os.Looper;

import ea.l;

/**
 * Holds one HandlerScheduler that posts to the main thread's Looper.
 */
public abstract class AndroidSchedulers {
    public static final HandlerScheduler MAIN_SCHEDULER;

    static {
        Looper mainLooper = Looper.getMainLooper();
        // Reading the holder's field makes sure its class is initialised.
        l scheduler = MainSchedulerHolder.SCHEDULER;
        MAIN_SCHEDULER = new HandlerScheduler(new Handler(mainLooper));
    }
}
