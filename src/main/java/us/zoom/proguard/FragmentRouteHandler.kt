package us.zoom.proguard

import android.os.Bundle

/** A right-pane page that takes a new route bundle in place instead of being opened again. */
interface FragmentRouteHandler {
    fun onRouteBundle(bundle: Bundle)
}
