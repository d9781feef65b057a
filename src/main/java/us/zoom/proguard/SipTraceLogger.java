package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Trace of phone calls pushed to the device: each line names the stage (0 incoming, 1 cancel,
 * 2 failure, 3 UI, 4 release), the call's sid and trace id and, for the pushes, how long the push
 * took to arrive. The lines go to the app log under the tag "SipTrace".
 */
public final class SipTraceLogger {
    private static final String TAG = "SipTrace";
    private static final SipTraceLogger INSTANCE = new SipTraceLogger();

    private SipTraceLogger() {
    }

    @NonNull
    public static SipTraceLogger getInstance() {
        return INSTANCE;
    }

    public void trace(int stage, @Nullable String sid, @Nullable String traceId, @Nullable String msg) {
        Logger2.info(TAG, format(stage, sid, traceId, msg, -1));
    }

    public void traceElapsed(int stage, @Nullable String sid, @Nullable String traceId, @Nullable String msg, long elapsed) {
        Logger2.info(TAG, format(stage, sid, traceId, msg, elapsed));
    }

    public void traceWithElapse(int stage, @Nullable String sid, @Nullable String traceId, @Nullable String msg, long elapsed) {
        traceElapsed(stage, sid, traceId, msg, elapsed);
    }

    public void log(int stage, @Nullable String sid, @Nullable String traceId, @Nullable String msg) {
        trace(stage, sid, traceId, msg);
    }

    public void log(int stage, @Nullable String sid, @Nullable String traceId, @Nullable String msg, long elapsed) {
        traceElapsed(stage, sid, traceId, msg, elapsed);
    }

    /** A line of a named step that belongs to no call. */
    public void write(int stage, @Nullable String tag, @Nullable String method, @Nullable String msg) {
        Logger2.info(TAG, "[" + stage + "][" + tag + "." + method + "] " + msg);
    }

    /** A line of a pushed call's message (its id as sid and trace id), with how long the push took to arrive. */
    public void write(int stage, @Nullable String sid, @Nullable String traceId, @Nullable String msg, long elapsed) {
        Logger2.info(TAG, format(stage, sid, traceId, msg, elapsed));
    }

    @NonNull
    static String format(int stage, @Nullable String sid, @Nullable String traceId, @Nullable String msg, long elapsed) {
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(stage).append("][sid=").append(sid).append("][trace=").append(traceId).append("] ").append(msg);
        if (elapsed >= 0) {
            sb.append(" (elapsed ").append(elapsed).append(" ms)");
        }
        return sb.toString();
    }
}
