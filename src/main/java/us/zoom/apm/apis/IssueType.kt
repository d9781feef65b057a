/*
 * Three issue kinds; ordinals follow declaration order, FPS_JANK being 0.
 */
package us.zoom.apm.apis

enum class IssueType {
    FPS_JANK,
    TRACE_SLOW,
    ANR,
}
