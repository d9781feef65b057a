package us.zoom.proguard;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The one count-down of the meeting-extend sheet: it ticks its listeners every interval until the
 * time runs out (a last tick with 0). Starting it again restarts it.
 */
public class CountDownTimerManager {
    private static final CountDownTimerManager INSTANCE = new CountDownTimerManager();

    private final List<ExtendTimeListener> mListeners = new ArrayList<>();

    @Nullable
    private CountDownTimer mTimer;

    @NonNull
    public static CountDownTimerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(@NonNull ExtendTimeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(@NonNull ExtendTimeListener listener) {
        mListeners.remove(listener);
    }

    /** Counts {@code durationMs} down, ticking every {@code intervalMs}, for a sheet of {@code type}. */
    public void start(final int type, long durationMs, long intervalMs) {
        cancel();
        mTimer = new CountDownTimer(durationMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                notifyListeners(type, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                notifyListeners(type, 0);
            }
        };
        mTimer.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void notifyListeners(int type, long time) {
        for (ExtendTimeListener listener : new ArrayList<>(mListeners)) {
            listener.onExtendTimeChanged(type, time);
        }
    }
}
