package us.zoom.proguard;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ZmGRStatusChangeEvent;

/**
 * The wait before leaving the green room goes through (ZmWaitingLeaveGRDialog's ring). The wait
 * starts when it is first asked for; once it has run out, the next ask starts a new one.
 */
public class GRLeaveCountdown {
    private static final GRLeaveCountdown INSTANCE = new GRLeaveCountdown();

    private long deadline = 0;

    @NonNull
    public static GRLeaveCountdown getInstance() {
        return INSTANCE;
    }

    /** The time left of the wait, in ms. */
    public long getRemainingTime() {
        long now = SystemClock.elapsedRealtime();
        if (now >= deadline) {
            deadline = now + ZmGRStatusChangeEvent.WAITING_TIME_MILLIS;
        }
        return deadline - now;
    }
}
