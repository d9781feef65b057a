/*
 * Routes context details from the external view model into a collector bound to the component, and
 * restarts collection each time the fragment view re-enters mainActiveState.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeExternalViewModel(
    fragment: Fragment, 
    mainActiveState: Lifecycle.State, 
    component: ZappLauncherComponent
) {
    // Suspends the caller until the view lifecycle is destroyed. Dropping below the state cancels
    // the collect below.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        val viewModel = component.getExternalViewModel() ?: return@repeatOnLifecycle
        val eventFlow = viewModel.getContextDetailFlow() ?: return@repeatOnLifecycle

        eventFlow.collect(ZappLauncherComponent.ZappContextDetailCollector(component))
    }
}
