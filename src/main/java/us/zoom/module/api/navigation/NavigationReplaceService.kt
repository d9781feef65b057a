package us.zoom.module.api.navigation

import android.net.Uri
import android.os.Bundle
import us.zoom.proguard.IBaseService

/**
 * Rewrites a navigation before it runs: the route path to open instead of a path, and the page
 * arguments read from a link's Uri. A provider may hand the work to a delegate.
 */
interface NavigationReplaceService : IBaseService {

    fun forArgument(path: String, uri: Uri): Bundle

    fun forPath(path: String): String

    fun setDelegate(service: NavigationReplaceService)
}
