package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The settings of a ShotCapturer: the time between two frames of a loop. */
public class ShotOptions {
    private final long interval;

    private ShotOptions(long interval) {
        this.interval = interval;
    }

    /** Milliseconds between two frames. */
    public long getInterval() {
        return interval;
    }

    public static class Builder {
        private long interval = 1000L;

        @NonNull
        public Builder setInterval(long interval) {
            this.interval = Math.max(0L, interval);
            return this;
        }

        @NonNull
        public ShotOptions build() {
            return new ShotOptions(interval);
        }
    }
}
