package us.zoom.android.navigation

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

open class NavigationConfigViewModel(private val application: Application, private val stateHandle: SavedStateHandle) : AndroidViewModel(application) {
    /**
     * Get the current orientation
     * */
    fun getOrientation(): Int {
        // The orientation is read from the application resources on each call, so it follows
        // configuration changes.
        return application.resources.configuration.orientation
    }

    /**
     * Tells if the current orientation is landscape
     * */
    fun isLandscape(): Boolean {
        // With an undefined orientation, both this and isPortrait return false.
        return getOrientation() == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Tells if the current orientation is portrait
     * */
    fun isPortrait(): Boolean {
        return getOrientation() == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Tells if the device is a tablet, we do this by checking if the smallest screen width is >= 600dp
     * */
    fun isTablet(): Boolean {
        val width = application.resources.configuration.smallestScreenWidthDp
        // 0 is Configuration's undefined smallest width, and it is treated as not a tablet.
        return if (width == 0) {
            false
        } else {
            width >= 600
        }
    }


}
