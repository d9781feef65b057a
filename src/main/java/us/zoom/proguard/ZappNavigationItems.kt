package us.zoom.proguard

/** Runs [block] on the top bar of the apps tab [host]; without the tab (a page outside the main screen) it is skipped. */
fun workWithNavigationItem(host: NavigationItem?, tag: String, block: ItemTapBar.() -> Unit) {
    val topBar = host?.getItemTopBar()
    if (topBar == null) {
        Logger2.debug("ZappNavigationItems", "$tag: no apps tab")
        return
    }
    topBar.block()
}
