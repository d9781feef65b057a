/*
 * Routes title bar actions from the title bar view model into a collector bound to the component
 * while the fragment view is at least mainActiveState.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeTitleBarViewModel(
    fragment: Fragment, 
    mainActiveState: Lifecycle.State, 
    component: ZappLauncherComponent
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        // If either lookup yields null, collection is skipped for this pass only and retried on
        // the next return to the state.
        val viewModel = component.getTitleBarViewModel() ?: return@repeatOnLifecycle
        val eventFlow = viewModel.getTitleBarActionFlow() ?: return@repeatOnLifecycle

        eventFlow.collect(ZappLauncherComponent.ZappTitleBarActionCollector(component))
    }
}
