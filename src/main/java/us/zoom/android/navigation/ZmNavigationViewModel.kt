package us.zoom.android.navigation

import android.app.Application
import androidx.lifecycle.SavedStateHandle

/**
 * Adds no members and behaves exactly as NavigationConfigViewModel with the same arguments.
 */
class ZmNavigationViewModel(
    application: Application,
    stateHandle: SavedStateHandle
) : NavigationConfigViewModel(application, stateHandle)
