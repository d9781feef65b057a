package us.zoom.zphone.zpbx.diagnostics

/** Overall diagnostic grading, ordered such that [maxOf] yields the worst level. */
enum class DiagnosticLevel {
    /**
     * Declaration order sets severity: enum comparison follows ordinal, so reordering changes what
     * maxOf picks.
     */
    GOOD,
    WARNING,
    FAIL
    ,
}
