package us.zoom.proguard;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.WeakHashMap;

/** Drops a view's repeated taps: a tap within the interval after the last accepted tap of that view is a fast click. */
public class ClickDebouncer {
    private static final long INTERVAL_MS = 500;
    private static final WeakHashMap<View, Long> LAST_CLICKS = new WeakHashMap<>();

    /** Whether this tap on view came too soon after its last accepted one (then it is ignored; else it is recorded). */
    public static synchronized boolean isFastClick(@Nullable View view) {
        if (view == null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICKS.get(view);
        if (last != null && now - last < INTERVAL_MS) {
            return true;
        }
        LAST_CLICKS.put(view, now);
        return false;
    }
}
