/*
 * Starts InvitationPageFlowObserver each time the fragment's view lifecycle reaches
 * mainActiveState and cancels it when the lifecycle drops below that state; invoke suspends until
 * that lifecycle is destroyed.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class InvitationPageLifecycleObserver(
    private val fragment: Fragment,
    private val mainActiveState: Lifecycle.State,
    private val component: ZappAppComponent,
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
            InvitationPageFlowObserver(component).invoke()
        }
    }
}
