package us.zoom.proguard

/** Hears that the phone tab asks the page of a tab type to load its list again. */
fun interface TabRefreshListener {
    fun onRefreshTab(tabType: Int)
}
