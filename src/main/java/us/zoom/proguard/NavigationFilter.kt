package us.zoom.proguard

/**
 * Limits the navigation bar to the entries whose name (string resource) is in [names]; a disabled
 * filter lets every entry through.
 */
class NavigationFilter(
    val names: Set<Int>,
    var isEnabled: Boolean = true,
) {
    override fun toString(): String = "NavigationFilter(enabled=$isEnabled, names=$names)"
}
