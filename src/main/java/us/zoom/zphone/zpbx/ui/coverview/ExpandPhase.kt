/*
 * Why cover heights are recomputed: the first expansion, or content that changed afterwards.
 */
package us.zoom.zphone.zpbx.ui.coverview

enum class ExpandPhase {
    EXPAND_PHASE_INITIALIZE,
    EXPAND_PHASE_CONTENT_CHANGED
}
