package us.zoom.proguard

/** The options of a meeting row's AI Companion menu; an option with an empty label is not shown. */
class AicMenuOptions(
    val items: List<MenuOption> = emptyList()
) {
    fun isMenuEnabled(): Boolean = items.isNotEmpty()
}
