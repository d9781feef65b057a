/*
 * Collects the component's context flow only while the fragment's view lifecycle is at least the
 * given state. A fresh ZappContextCollector starts on each entry into that state.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ZappContextRepeatLaunch(
    private val fragment: Fragment,
    private val mainActiveState: Lifecycle.State,
    private val component: ZappLauncherComponent
) {
    suspend fun launch() {
        // viewLifecycleOwner throws if the fragment has no view, so launch must run after the view
        // exists.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(mainActiveState) {
            // A missing model or flow ends only this round; the check repeats on the next entry.
            val model = component.callBackViewModel ?: return@repeatOnLifecycle
            val flow = model.zappContextFlow ?: return@repeatOnLifecycle
            flow.collect(ZappContextCollector(component))
        }
    }
}
