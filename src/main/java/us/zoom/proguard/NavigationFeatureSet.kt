package us.zoom.proguard

import us.zoom.android.navigation.ZmNavigationSupervisor

/** The features (entries) the main screen's navigation shows now, by unique id. */
class NavigationFeatureSet(private val supervisor: ZmNavigationSupervisor) {
    fun getUniqueIds(): Set<String> =
        supervisor.getAllItems().filter { it.enabled }.mapTo(LinkedHashSet()) { it.uniqueId }

    operator fun contains(uniqueId: String): Boolean = uniqueId in getUniqueIds()
}
