package us.zoom.proguard;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModel;

/**
 * The countdown of the save-or-discard prompt shown when a save interrupts the annotation; it lives
 * in the activity, so a recreated prompt keeps counting from where it was.
 */
public class AnnoSaveInterruptViewModel extends ViewModel {
    private static final long COUNTDOWN_MILLIS = 10_000L;
    private static final long TICK_MILLIS = 1_000L;

    @Nullable
    private CountDownTimer timer;
    private long remainingMillis = COUNTDOWN_MILLIS;

    /**
     * Starts the countdown anew; onTick gets the remaining milliseconds, onFinish runs when none are left.
     */
    public void startCountdown(@NonNull Runnable onFinish, @NonNull Consumer<Long> onTick) {
        cancel();
        remainingMillis = COUNTDOWN_MILLIS;
        timer = new CountDownTimer(COUNTDOWN_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                onTick.accept(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainingMillis = 0;
                timer = null;
                onFinish.run();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * A countdown already running means the prompt is up.
     */
    public boolean shouldSkip() {
        return timer != null;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    @Override
    protected void onCleared() {
        cancel();
    }
}
