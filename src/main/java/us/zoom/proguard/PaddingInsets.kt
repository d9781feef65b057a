package us.zoom.proguard

/** Paddings (pixels) a meeting bar takes to keep clear of the system bars and the display cutout. */
data class PaddingInsets(val left: Int, val top: Int, val right: Int, val bottom: Int)
