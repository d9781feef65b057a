package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.android.navigation.NavigationViewModelProvider

/**
 * The navigation context of the main screen that is up now (set when its context is created,
 * cleared when its activity is destroyed), and the delegates that reach the navigation's shared
 * internal view model.
 */
object NavigationContextProvider {
    private var current: NavigationContext? = null

    @JvmStatic
    fun getInstance(): NavigationContextProvider = this

    @JvmStatic
    fun register(context: NavigationContext) {
        current = context
        context.getActivity().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (current === context) {
                    current = null
                }
            }
        })
    }

    /** The context of the main screen that is up, or null when there is none. */
    @JvmStatic
    fun getCurrent(): NavigationContext? = current

    /** The root context; throws when no main screen is up. */
    fun getRootOwner(): NavigationContext =
        current ?: throw IllegalStateException("no navigation context is active")

    internal fun navigationViewModel(): NavigationViewModelProvider = NavigationViewModelProvider()

    internal fun navigationInternalViewModel(): NavigationViewModelProvider = NavigationViewModelProvider()
}
