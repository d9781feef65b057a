package us.zoom.proguard

/** One option of a menu: its text and what choosing it does. */
class MenuOption(
    val label: String,
    val onSelected: () -> Unit
)
