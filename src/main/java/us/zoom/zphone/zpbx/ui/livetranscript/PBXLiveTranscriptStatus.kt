/*
 * States of the live transcript session that the view model publishes to the screen.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

enum class PBXLiveTranscriptStatus {
    SUCCESS,
    PREPARING,
    SWITCHING,
    FAILED,
}
