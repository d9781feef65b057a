package us.zoom.proguard

/** The row at the end of a list while more of it is being loaded. */
class CallLogLoadingItem
