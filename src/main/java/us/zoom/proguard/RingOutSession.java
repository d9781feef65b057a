package us.zoom.proguard;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One ring-out call (the phone system rings the user's device, then the peer) as the phone tab's
 * call bar follows it: its last status from the core and, once connected (status 100), since when,
 * on the clock a Chronometer counts with.
 */
public class RingOutSession {
    private static final int STATUS_CONNECTED = 100;

    @Nullable
    private final String sessionId;
    private int status;
    private int result = -1;
    /** When the last status came in (SystemClock.elapsedRealtime). */
    private long timestamp;
    /** When the call connected (SystemClock.elapsedRealtime), 0 before. */
    private long connectedAt;

    public RingOutSession(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    /** A status update of the core for this session. */
    public void updateStatus(@NonNull PhoneProtos.RingOutStatus ringOutStatus) {
        status = ringOutStatus.getRingOutStatus();
        timestamp = SystemClock.elapsedRealtime();
        if (status == STATUS_CONNECTED && connectedAt == 0) {
            connectedAt = timestamp;
        }
    }

    public int getStatus() {
        return status;
    }

    /** The ring-out's result code; -1 while none came. */
    public int getResult() {
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** How long the call had been connected when the last status came in. */
    public int getElapsedSeconds() {
        if (connectedAt == 0) {
            return 0;
        }
        return (int) ((timestamp - connectedAt) / 1000);
    }
}
