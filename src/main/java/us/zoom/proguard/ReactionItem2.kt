package us.zoom.proguard

/** A reaction button of the more panel: its spoken name, its icon, and what a tap sends. */
data class ReactionItem2(
    val tooltips: Int,
    val icons: Int,
    val action: () -> Unit,
)
