/*
 * Collects a flow reached through the component into a ZappOpenRequestCollector for that
 * component, returning early without collecting if either lookup yields null.
 */
package us.zoom.zapp.fragment

internal class OpenRequestFlowObserver(private val component: ZappAppComponent) {
    suspend operator fun invoke() {
        val zappCallBackViewModel = component.v() ?: return
        val openRequestFlow = zappCallBackViewModel.p() ?: return
        openRequestFlow.collect(ZappAppComponent.ZappOpenRequestCollector(component))
    }
}
