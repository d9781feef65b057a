package us.zoom.proguard

/** The badge of a tab bar tab: the tab's key and the count it shows (0 = no badge). */
data class TabBadgeConfig(val key: String, val count: Int)
