/*
 * Turns each reported app bar bottom into a tab bar top offset and publishes it through a shared
 * flow, emitting from the view model's scope.
 */
package us.zoom.android.navigation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.LogConfig

class ZmNavigationTabletLandscapeUIViewModel(
    application: Application,
    stateHandle: SavedStateHandle
) : ZmNavigationConditionalViewModel(application, stateHandle) {
    /**
     * With no replay and no buffer, a value emitted while nothing is collecting is dropped, so
     * collectors must subscribe before changes are reported.
     */
    private val _bottomChangesFlow = MutableSharedFlow<Int>()
    val bottomChangesFlow: SharedFlow<Int> = _bottomChangesFlow

    fun resumedAppBarBottomChanged(bottom: Int) = whenFirstReady {
        viewModelScope.launch {
            LogConfig.log("[tab bar top]resumedAppBarBottomChanged: $bottom")
            // The tab bar starts a fixed 4dp below the app bar bottom
            _bottomChangesFlow.emit(DisplayUtils.dip2px(4) + bottom)
        }
    }

}
