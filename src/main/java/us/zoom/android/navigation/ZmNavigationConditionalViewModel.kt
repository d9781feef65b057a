/*
 * Runs a caller's block on this view model only when the screen matches one tablet orientation. It
 * returns the NavigationResult that holds that condition whether or not the block ran.
 */
package us.zoom.android.navigation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import us.zoom.proguard.NavigationResult

open class ZmNavigationConditionalViewModel(
    application: Application,
    stateHandle: SavedStateHandle
) : NavigationConfigViewModel(application, stateHandle) {

    fun whenFirstReady(
        function: ZmNavigationConditionalViewModel.() -> Unit
    ) : NavigationResult<ZmNavigationConditionalViewModel> {
        // The first case is a tablet in landscape. The condition is checked once here to decide
        // whether function runs.
        val result = NavigationResult(this) { isTablet() && isLandscape() }
        if (result.isConditionMet()) {
            function()
        }
        return result
    }

    fun whenSecondReady(
        function: ZmNavigationConditionalViewModel.() -> Unit
    ) : NavigationResult<ZmNavigationConditionalViewModel> {
        // The second case is a tablet in portrait.
        val result = NavigationResult(this) { isTablet() && isPortrait() }
        if (result.isConditionMet()) {
            function()
        }
        return result
    }
}
