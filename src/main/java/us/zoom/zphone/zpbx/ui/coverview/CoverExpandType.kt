/*
 * Two kinds of cover expansion: the summary view or the transcription view.
 */
package us.zoom.zphone.zpbx.ui.coverview

enum class CoverExpandType {
    TYPE_SUMMARY,
    TYPE_TRANSCRIPTION
}
