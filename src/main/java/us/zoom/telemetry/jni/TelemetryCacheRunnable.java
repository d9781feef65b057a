package us.zoom.telemetry.jni;

import androidx.annotation.NonNull;

/**
 * A delayed step of the telemetry cache: kind 0 writes the memory buffer to disk (the producer),
 * kind 1 sends the cached events on (the consumer).
 */
final class TelemetryCacheRunnable implements Runnable {
    private final TelemetryCacheManager mManager;
    private final int mKind;

    TelemetryCacheRunnable(@NonNull TelemetryCacheManager manager, int kind) {
        mManager = manager;
        mKind = kind;
    }

    @Override
    public void run() {
        if (mKind == 0) {
            TelemetryCacheManager.runFlushProducer(mManager);
        } else {
            TelemetryCacheManager.runDrainConsumer(mManager);
        }
    }
}
