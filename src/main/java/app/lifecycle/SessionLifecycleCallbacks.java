/*
 * Tracks foreground sessions from activity lifecycle events. The first resume after a session has
 * ended stamps a new start time and tells analytics to start a session. Each pause schedules a
 * TaskRunnable of kind 0 on the main thread after 500 ms, and that runnable ends the session. A
 * resume within that window cancels it, so switching between activities keeps one session. The
 * runnable reads the resumed and paused flags and the static start time kept here.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds the last session-ending runnable posted on pause, so a later resume or pause can
     * cancel it before it runs.
     */
    public TaskRunnable pendingTask;
    /**
     * True while a session is open. It is set on resume and cleared only by the kind-0 runnable
     * when that runnable ends the session.
     */
    public boolean resumed;
    public boolean paused;
    /**
     * The field is static, so every instance shares one start time. It is seeded once when still
     * null and reset at each new session.
     */
    public static Double sessionStartTime;
    public final ScopeFunctionLambda analytics;
    public final ScopeLambda config;
    public final Handler mainHandler;

    public SessionLifecycleCallbacks(ScopeFunctionLambda analytics, ScopeLambda config) {
        this.resumed = false;
        this.paused = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.analytics = analytics;
        this.config = config;

        if (sessionStartTime == null) {
            sessionStartTime = (double)System.currentTimeMillis();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityResumed(Activity activity) {
        new WeakReference(activity);
        this.paused = false;
        boolean r = this.resumed;
        this.resumed = true;
        if (this.pendingTask != null) {
            this.mainHandler.removeCallbacks(this.pendingTask);
        }

        // The old value of resumed is checked here, so repeated resumes inside one session do not
        // restart the clock or the analytics session.
        if (!r) {
            sessionStartTime = (double)System.currentTimeMillis();
            this.analytics.sessionMetadata.startSession();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.paused = true;

        if (this.pendingTask != null) {
            this.mainHandler.removeCallbacks(this.pendingTask);
        }

        Handler mainHandler = this.mainHandler;
        // Kind 0 makes TaskRunnable end the session with this object as its payload. The 500 ms
        // delay lets a quickly following resume cancel it.
        TaskRunnable sessionRunnable = new TaskRunnable(this, 0);
        this.pendingTask = sessionRunnable;
        mainHandler.postDelayed(sessionRunnable, 500L);
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}
}
