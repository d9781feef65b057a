package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;

/**
 * The native core's performance telemetry (JNI facade): a one-off event, the start of a measured span, and the
 * start/end of a span kept apart by its track id. The event is the PerfMetricsEvents message (platform event number,
 * int attributes) in its bytes.
 */
public final class ZoomPerfTelemetry {
    private ZoomPerfTelemetry() {
    }

    public static void addPerfTelemetry(@NonNull PTAppProtos.PerfMetricsEvents events) {
        addPerfTelemetryImpl(events.toByteArray());
    }

    public static void addPerfTelemetryStart(@NonNull PTAppProtos.PerfMetricsEvents events) {
        addPerfTelemetryStartImpl(events.toByteArray());
    }

    public static void addPerfTelemetryStartWStack(@NonNull PTAppProtos.PerfMetricsEvents events, @NonNull String trackId) {
        addPerfTelemetryStartWStackImpl(events.toByteArray(), trackId);
    }

    public static void addPerfTelemetryEndWStack(@NonNull PTAppProtos.PerfMetricsEvents events, @NonNull String trackId) {
        addPerfTelemetryEndWStackImpl(events.toByteArray(), trackId);
    }

    private static native void addPerfTelemetryImpl(byte[] events);

    private static native void addPerfTelemetryStartImpl(byte[] events);

    private static native void addPerfTelemetryStartWStackImpl(byte[] events, String trackId);

    private static native void addPerfTelemetryEndWStackImpl(byte[] events, String trackId);
}
