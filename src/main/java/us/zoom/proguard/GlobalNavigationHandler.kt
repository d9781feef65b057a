package us.zoom.proguard

import androidx.fragment.app.Fragment

/** The app's global search a page's top bar opens (registered with NavigationHandler.registerGlobalHandler). */
fun interface GlobalNavigationHandler {
    fun onGlobalSearch(fragment: Fragment?, sourceType: String, uniqueId: String)
}
