/*
 * Names the one-shot dialogs the view model asks the transcript screen to show.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

enum class PBXLiveTranscriptDialogEvent {
    TRY_AGAIN,
    SWITCH_LANGUAGE_FAILED,
    MISS_MATCH,
}
