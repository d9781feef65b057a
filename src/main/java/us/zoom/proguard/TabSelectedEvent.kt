package us.zoom.proguard

/** Event bus event: the main navigation's tab with this tag was selected (again). */
class TabSelectedEvent(val tabTag: String?)
