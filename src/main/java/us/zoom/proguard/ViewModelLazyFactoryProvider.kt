package us.zoom.proguard

import us.zoom.android.navigation.NavigationViewModelProvider

/** Delegates to the navigation's shared internal view model. */
object ViewModelLazyFactoryProvider {
    internal fun create(): NavigationViewModelProvider = NavigationViewModelProvider()
}
