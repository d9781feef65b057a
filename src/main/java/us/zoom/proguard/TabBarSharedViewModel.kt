package us.zoom.proguard

import androidx.lifecycle.ViewModel

/** The team chat tab bar's state shared by the pages in the tab bar's store (getSharedViewModel). */
class TabBarSharedViewModel : ViewModel()
