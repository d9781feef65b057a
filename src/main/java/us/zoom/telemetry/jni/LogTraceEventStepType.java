package us.zoom.telemetry.jni;

/** The step of a log trace a telemetry record reports (its ordinal is what the native side receives). */
enum LogTraceEventStepType {
    kLogTraceStepStart,
    kLogTraceStepEnd,
    kLogTraceStepAlone
}
