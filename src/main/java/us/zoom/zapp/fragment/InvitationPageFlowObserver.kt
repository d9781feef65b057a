/*
 * Collects a flow reached through the component into an InvitationPageCollector for that
 * component, returning early without collecting if either lookup yields null.
 */
package us.zoom.zapp.fragment

internal class InvitationPageFlowObserver(private val component: ZappAppComponent) {
    suspend operator fun invoke() {
        val zappCallBackViewModel = component.v() ?: return
        val invitationPageFlow = zappCallBackViewModel.n() ?: return
        invitationPageFlow.collect(ZappAppComponent.InvitationPageCollector(component))
    }
}
