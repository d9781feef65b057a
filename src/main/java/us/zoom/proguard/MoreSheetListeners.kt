package us.zoom.proguard

import us.zoom.android.navigation.NavigationTab

/** Told when the navigation's more sheet has closed. */
fun interface MoreSheetDismissListener {
    fun onDismiss()
}

/** Told when a tab of the more sheet is tapped (the sheet has unchecked the others). */
fun interface MoreSheetTabSelectListener {
    fun onTabSelected(tab: NavigationTab)
}
