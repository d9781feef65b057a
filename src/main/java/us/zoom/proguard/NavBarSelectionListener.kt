package us.zoom.proguard

/** A secondary page told when its navigation bar item is unselected. */
interface NavBarSelectionListener {
    fun onUnSelectedForNavBar(uniqueId: String) {}
}
