/*
 * Restarts collection of the component's flag flow each time the fragment's view lifecycle reaches
 * the given state, and cancels it when the lifecycle drops below that state.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ZappFlagRepeatLaunch(
    private val fragment: Fragment,
    private val mainActiveState: Lifecycle.State,
    private val component: ZappLauncherComponent
) {
    /**
     * Suspends until the view lifecycle is destroyed, so callers should run it in its own
     * coroutine.
     */
    suspend fun launch() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(mainActiveState) {
            val model = component.callBackViewModel ?: return@repeatOnLifecycle
            val flow = model.flagFlow ?: return@repeatOnLifecycle
            flow.collect(ZappFlagCollector(component))
        }
    }
}
