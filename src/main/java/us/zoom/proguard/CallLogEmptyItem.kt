package us.zoom.proguard

/** The row a call history list shows when it has no call log; inTrash: the recently deleted list. */
class CallLogEmptyItem(val inTrash: Boolean)
