package us.zoom.proguard

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.android.navigation.NavigationViewModelProvider
import us.zoom.android.navigation.ZmNavigationViewModel

/** The activity's navigation view model (one per main screen; callers reach it as [NavigationViewModel]). */
fun navigationViewModels(activity: FragmentActivity): Lazy<ZmNavigationViewModel> =
    lazy { ViewModelProvider(activity)[NavigationViewModel::class.java] }

/** The shared internal view model, looked up on each read (it is dropped at sign-out). */
internal fun navigationInternalViewModels(): NavigationViewModelProvider = NavigationViewModelProvider()

internal fun navigationViewModel(): NavigationViewModelProvider = NavigationViewModelProvider()

/** Makes the application context reachable to the navigation's views and data ([AppContext]). */
fun initNavigationContext(context: Context) {
    AppContextHolder.init(context)
}

/**
 * Runs [block] in this navigation context. A failure is logged under [tag] and gives null, so a
 * navigation step that cannot be done does not take the main screen down.
 */
fun <T> NavigationContext.workWithNavigation(tag: String, block: NavigationContext.() -> T): T? =
    try {
        block(this)
    } catch (e: RuntimeException) {
        Logger2.error(LogConfig.TAG, "$tag failed: $e")
        null
    }

/** [NavigationContext.workWithNavigation] in the context of this supervisor. */
fun <T> NavigationController.workWithNavigation(tag: String, block: NavigationContext.() -> T): T? =
    container.workWithNavigation(tag, block)
