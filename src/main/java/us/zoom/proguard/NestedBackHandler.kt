package us.zoom.proguard

/** A tab page with screens of its own: a back press first goes back among them. */
interface NestedBackHandler {
    /** There is a screen of the page's own to go back from. */
    fun canHandleBack(): Boolean

    fun handleBack()
}
