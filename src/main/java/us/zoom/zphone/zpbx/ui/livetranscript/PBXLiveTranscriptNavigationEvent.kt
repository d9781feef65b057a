/*
 * Navigation requests from the view model; FINISH asks the screen to close.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

enum class PBXLiveTranscriptNavigationEvent {
    FINISH,
}
