package us.zoom.proguard

/** A page of the team chat's secondary pages that scrolls its list back to the top when its tab is tapped again. */
interface ScrollToTopFragment {
    fun notifyScrollToTheTop()
}
