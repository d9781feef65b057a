/*
 * Ties the component's title-bar observation to the fragment's view lifecycle.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeTitleBarViewModel(
    fragment: Fragment,
    mainActiveState: Lifecycle.State,
    component: ZappAppComponent
) {
    // Cancels the block when the view drops below mainActiveState, restarts it on re-entry, and
    // suspends until the view is destroyed.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        observeTitleBarBlock(component)
    }
}
