package us.zoom.proguard

/** A plain text row of a list (a thread without messages shows one saying so). */
class CommonListItem(val text: String)
