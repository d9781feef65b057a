package us.zoom.proguard

/** The host tools' general page's confirmation panels shown: [second] starts focus mode, [third] all screens (enhanced multi-share). */
data class HostToolsPanelState(val second: Boolean = false, val third: Boolean = false)
