/*
 * Each state is a singleton, so states compare by identity and carry no data.
 */
package us.zoom.proguard

/** The share-out screen's frame capture. */
sealed class CapturingFrameState {
    object Started : CapturingFrameState()
    object Paused : CapturingFrameState()
    object Resumed : CapturingFrameState()
    object Stopped : CapturingFrameState()
}
