package us.zoom.proguard

/** A list's dividers by row divider key (0 plain, 1 thread), drawn when [enabled]. */
data class DividerConfig(
    val enabled: Boolean,
    val dividers: Map<Int, DividerItem>,
)
