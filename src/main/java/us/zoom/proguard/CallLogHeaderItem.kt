package us.zoom.proguard

/** The row above the recently deleted call logs: how long they are kept before they go for good. */
class CallLogHeaderItem(val text: String)
