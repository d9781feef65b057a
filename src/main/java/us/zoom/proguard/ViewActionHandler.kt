package us.zoom.proguard

import android.view.View

/**
 * A message page's handler of taps on views its rows host (an app card's buttons and links): the page registers
 * it with its other components and hands it the tapped view and the action.
 */
abstract class ViewActionHandler : ExtensionBase() {
    abstract fun onViewAction(view: View?, action: Int, microActionToStoreUrl: Boolean)
}
