package us.zoom.proguard;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/** Runs work on the main thread after a delay. */
public class DelayedRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelayed(long delayMs, @NonNull Runnable work) {
        MAIN.postDelayed(work, delayMs);
    }
}
