package us.zoom.proguard

import us.zoom.bridge.core.PathReplaceRegistry

/**
 * What the main screen is asked to open for a page: its tab id, or else the route serving it;
 * null when the page is not there (no module serves it).
 */
object PageRouteRegistry {

    @JvmStatic
    val instance: PageRouteRegistry
        get() = this

    fun resolvePath(path: String): String? {
        if (!PageRegistry.isEnabled(path)) {
            return null
        }
        return PageRegistry.pages[path]?.tabCode ?: PathReplaceRegistry.replace(path)
    }
}
