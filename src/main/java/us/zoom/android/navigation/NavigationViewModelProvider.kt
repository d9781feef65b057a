package us.zoom.android.navigation

import kotlin.reflect.KProperty

/**
 * Property delegate provider implementation for ZmNavigationInternalViewModel.
 * Uses ZmNavigationInternalViewModel's own getInstance method.
 */
internal class NavigationViewModelProvider {
    /**
     * Each read of the delegated property calls getInstance again, and nothing is cached here.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): ZmNavigationInternalViewModel {
        return internalViewModel()
    }

    fun internalViewModel(): ZmNavigationInternalViewModel {
        return ZmNavigationInternalViewModel.getInstance()
    }
}
