package us.zoom.proguard

/** The outcome of a conditional navigation step: the owner it ran on and whether its condition held. */
class NavigationResult<T>(
    val owner: T,
    private val condition: () -> Boolean
) {
    /** Evaluated on each call, so it follows the owner's current state. */
    fun isConditionMet(): Boolean = condition()
}
