package us.zoom.proguard;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lets a burst of values through at most once per interval, on the main thread: a value submitted
 * while idle is handled at once; values submitted within the interval after that are folded into
 * one call with the latest value at the end of the interval.
 */
public class Throttle<T> {

    public interface Callback<T> {
        void handler(T param);
    }

    private final long mIntervalMs;
    @NonNull
    private final Callback<T> mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLastRunTime = -1;
    private boolean mScheduled;
    @Nullable
    private T mPending;

    public Throttle(long intervalMs, @NonNull Callback<T> callback) {
        mIntervalMs = intervalMs;
        mCallback = callback;
    }

    public void submit(@Nullable T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(() -> submit(value));
            return;
        }
        mPending = value;
        if (mScheduled) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long wait = mLastRunTime < 0 ? 0 : mLastRunTime + mIntervalMs - now;
        if (wait <= 0) {
            fire();
        } else {
            mScheduled = true;
            mHandler.postDelayed(this::fire, wait);
        }
    }

    private void fire() {
        mScheduled = false;
        mLastRunTime = SystemClock.uptimeMillis();
        T value = mPending;
        mPending = null;
        mCallback.handler(value);
    }

    /** Drops a call that is waiting for the end of the interval. */
    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
        mScheduled = false;
        mPending = null;
    }
}
