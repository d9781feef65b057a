package us.zoom.proguard;

import android.os.SystemClock;

import androidx.annotation.NonNull;

/** Whether the user is speaking in a push-to-talk channel now, of which kind, and since when. */
public class SpeakingStateTracker {
    private static final SpeakingStateTracker INSTANCE = new SpeakingStateTracker();

    private boolean speaking;
    private int type;
    private long startTime;

    private SpeakingStateTracker() {
    }

    @NonNull
    public static SpeakingStateTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void start(int type) {
        this.speaking = true;
        this.type = type;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        speaking = false;
        startTime = 0L;
    }
}
