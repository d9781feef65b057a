package us.zoom.proguard;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

/** A click listener that lets one click through per interval, so a double tap does not act twice. */
public abstract class DebounceClickListener implements View.OnClickListener {
    private final long intervalMs;
    private long lastClickTime;

    public DebounceClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public final void onClick(@Nullable View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(view);
    }

    public abstract void onDebouncedClick(@Nullable View view);
}
