/*
 * Passes each auth result from the callback view model's flow to a collector bound to the same
 * component, but only while the fragment view is at least mainActiveState.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeCallBackViewModel(
    fragment: Fragment, 
    mainActiveState: Lifecycle.State, 
    component: ZappLauncherComponent
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        // A null here ends only this pass. The lookup runs again the next time the view re-enters
        // the state.
        val viewModel = component.getCallBackViewModel() ?: return@repeatOnLifecycle
        val eventFlow = viewModel.getAuthResultFlow() ?: return@repeatOnLifecycle

        eventFlow.collect(ZappLauncherComponent.ZappAuthResultCollector(component))
    }
}
