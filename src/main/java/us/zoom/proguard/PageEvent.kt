package us.zoom.proguard

/** Events a page sends to its host. */
sealed class PageEvent {
    /** The page asks to be closed. */
    object Close : PageEvent()
}
