package us.zoom.proguard

/** What a multitasking panel's top bar shows: its title and, under it, a subtitle (none: null). */
data class TopBarConfig(val title: String, val subtitle: String?)
