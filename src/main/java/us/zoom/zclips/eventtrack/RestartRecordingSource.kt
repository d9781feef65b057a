/*
 * Names three dialogs as possible sources of a recording restart.
 */
package us.zoom.zclips.eventtrack

enum class RestartRecordingSource {
    DiscardDialog,
    RestartDialog,
    CancelDialog,
}
