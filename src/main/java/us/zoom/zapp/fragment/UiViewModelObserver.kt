/*
 * Ties page collection to the fragment's view lifecycle, as the title-bar observer does.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeUiViewModel(
    fragment: Fragment,
    mainActiveState: Lifecycle.State,
    component: ZappAppComponent
) {
    // viewLifecycleOwner throws if read before the view exists, and each re-entry to the state
    // calls collectUiViewModelPages again from the start.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        collectUiViewModelPages(component)
    }
}
