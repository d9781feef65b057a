package us.zoom.proguard

/** The row at the end of the fax list; while [loading] it shows the progress spinner. */
class LoadingItem(val loading: Boolean)
